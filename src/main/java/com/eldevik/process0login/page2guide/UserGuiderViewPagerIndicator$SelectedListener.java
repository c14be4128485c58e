package com.eldevik.process0login.page2guide;

/**
 * Callback for the indicator, receiving the position of the newly selected page.
 */
public interface UserGuiderViewPagerIndicator$SelectedListener
{
    /**
     * 选中某项
     *
     * @param position 索引
     */
    void onSelected(int position);

}

/*
 * Looping picker: as in PickerView, the center row is items[selectedIndex], but neighbour rows
 * wrap around the list, so the wheel never shows an empty end. Dragging past half a row rotates
 * the list in place. On release, a PickerViewCircleTask fired by timer every 10 ms posts to
 * handler, whose doScroll eases scrollOffset back to zero. Drawing waits until onMeasure has set
 * the row sizes.
 */
package com.eldevik.library.sdk.views.pickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Timer;

/**
 * 循环滚动的PickerView
 */
@SuppressLint("HandlerLeak")
public class PickerViewCircle extends View {

    /**
     * Bound to the constructing thread, so doScroll and invalidate run there, not on the Timer
     * thread.
     */
    Handler handler;
    private float maxAlpha = 255;
    private float minAlpha = 60;
    private List<String> items;
    private onSelectListener selectListener;
    private int textColor = 0xFF000000;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int selectedIndex = 1;
    private float scrollOffset;
    private float lastTouchY;
    private float itemHeight;
    // 一半item 的高度
    private float halfItemHeight;
    private boolean measured;

    // 用于完成松手后y坐标居中
    private Timer timer;
    private PickerViewCircleTask task;

    public PickerViewCircle(Context context) {
        this(context, null);
    }

    public PickerViewCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerViewCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER); // 绘制的时候文本居中

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                doScroll();
            }
        };
        timer = new Timer();
    }

    // 松手后逐步把偏移移回中心
    private void doScroll() {
        // Steps 2 px toward zero each 10 ms tick, e.g. from 9: 7, 5, 3, then 1 snaps to 0 and the
        // task is cancelled. Any message already queued then only redraws.
        if (Math.abs(scrollOffset) < 2) {
            scrollOffset = 0;
            if (task != null) {
                task.cancel();
                task = null;
            }
        } else {
            scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 2;
        }
        invalidate();
    }

    /**
     * 触摸监听器
     *
     * @param listener 监听器
     */
    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 设置数据项
     *
     * @param list 数据项
     */
    public void setData(List<String> list) {
        this.items = list;
        // Starts on the middle item, e.g. index 3 of 7. The list is rotated in place by dragging,
        // so it must support remove and add; null throws NullPointerException.
        this.selectedIndex = list.size() / 2;
        invalidate();
    }

    public void setSelected(int index) {
        this.selectedIndex = index;
    }

    private void moveFirstToEnd() {
        String lastItem = items.get(0);
        items.remove(0);
        items.add(lastItem);
    }

    private void moveLastToStart() {
        String firstItem = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, firstItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        itemHeight = viewHeight / 4f;
        halfItemHeight = itemHeight / 2f;
        measured = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(textColor);
        if (measured && items != null && !items.isEmpty()) {
            drawItems(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        // 计算偏移百分比加权
        float scale = computeScale(viewHeight / 4f, scrollOffset);
        // 根据偏移值计算出大小
        float size = (itemHeight - halfItemHeight) * scale + halfItemHeight;
        // 设置文字大小
        paint.setTextSize(size);
        // 计算出透明度
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        // 设置X坐标为中间点X
        float x = (float) (viewWidth / 2.0);
        // 设置Y坐标为中间点Y + 偏移值
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // 计算baseline
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);

        // 绘制上方文字
        for (int i = 1; i <= Math.min(10, items.size()); i++) {
            drawItem(canvas, i, -1);
        }

        // 绘制下方文字
        for (int i = 1; i <= Math.min(10, items.size()); i++) {
            drawItem(canvas, i, 1);
        }
    }

    // direction = -1,上边 ，direction = 1,下边
    private void drawItem(Canvas canvas, int index, int direction) {
        // 已知中间的textSize 和 偏移量 计算出第二个距离中心点的偏移量
        float itemOffSet = (itemHeight - halfItemHeight) * 2.8f * index + direction * scrollOffset;
        float scale = computeScale(viewHeight / 4f, itemOffSet);
        float size = (itemHeight - halfItemHeight) * scale + halfItemHeight;
        paint.setTextSize(size);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        // Y = 中心点Y + 第二个距离中心点的偏移量
        float y = (float) (viewHeight / 2.0 + direction * itemOffSet);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // 计算baseline
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int currIndex = (selectedIndex + direction * index);
        int itemCount = items.size();

        // Adding itemCount once is enough: index never exceeds itemCount, so currIndex is at least
        // -itemCount. E.g. with 5 items, selectedIndex 0 and row 1 above, -1 becomes 4.
        currIndex = (currIndex + itemCount) % itemCount;
        canvas.drawText(items.get(currIndex), (float) (viewWidth / 2.0), baseline, paint);
    }

    /**
     * @param maxOffset 最大的偏移值
     * @param offset    偏移值
     * @return 当前偏移的百分比加权  值域为[0,1]
     */
    private float computeScale(float maxOffset, float offset) {
        // 1 at the center, 0 at maxOffset and beyond, so the range is [0,1].
        float scale = (float) (1 - Math.pow(offset / maxOffset, 2));
        return scale < 0 ? 0 : scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
        }
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // Stops any snap-back so a new drag continues from the current offset.
        if (task != null) {
            task.cancel();
            task = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        scrollOffset = scrollOffset + event.getY() - lastTouchY;
        // Past 70 px with halfItemHeight 50, the list rotates by one and the offset shifts by a
        // 140 px row, e.g. -75 becomes 65 with the first item moved to the end.
        if (scrollOffset > halfItemHeight * 2.8f / 2) {
            // 往下滑超过离开距离
            moveLastToStart();
            scrollOffset = scrollOffset - halfItemHeight * 2.8f;
        } else if (scrollOffset < -2.8f * halfItemHeight / 2) {
            // 往上滑超过离开距离
            moveFirstToEnd();
            scrollOffset = scrollOffset + halfItemHeight * 2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // A near-zero offset is snapped without starting a task; otherwise any older task is
        // replaced, so only one drives doScroll.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
        } else {
            if (task != null) {
                task.cancel();
                task = null;
            }
            task = new PickerViewCircleTask(this, handler);
            timer.schedule(task, 0, 10);
        }
    }

    public int getmCurrentSelected() {
        return selectedIndex;
    }

    public void setmCurrentSelected(int mCurrentSelected) {
        // Negative indices become 0; larger values are stored as given, and nothing is redrawn.
        this.selectedIndex = mCurrentSelected < 0 ? 0 : mCurrentSelected;
    }

    public String getLastSelect() {
        // Dragging rotates the list rather than selectedIndex, so this is the string now in the
        // center slot.
        return items.get(selectedIndex);
    }

    public List<String> getmDataList() {
        // Returns the live list, whose order reflects every rotation made by dragging.
        return items;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public interface onSelectListener {
    }
}

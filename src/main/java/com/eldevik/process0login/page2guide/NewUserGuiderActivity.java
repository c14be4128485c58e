/*
 * Full-screen activity that runs the first-use image guide. It fills a NewUserGuiderAdapter with a
 * GuideImageList and attaches it to the pager. It also adds a GuidePageChangeListener that shares
 * the same list and adapter, then binds a dot indicator to the pager. Tapping the start button on
 * the last page returns RESULT_OK through the adapter's onFinished; leaving any other way returns
 * no OK result.
 */
package com.eldevik.process0login.page2guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.eldevik.library.sdk.views.viewpager.ViewPagerFixed;
import com.eldevik.swim.R;

import java.util.List;

public class NewUserGuiderActivity extends Activity {
    private String TAG = NewUserGuiderActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_new_user_guider);

        //设置图片列表
        List<Integer> imageList = new GuideImageList(this);
        //设置适配器
        GuidePagerAdapter adapter = new NewUserGuiderAdapter(this, this);

        // The image IDs are set before pager.setAdapter, so the first count the pager reads
        // already includes all four pages.
        adapter.setImageIds(imageList);


        // The same imageList instance goes to the listener, keeping its last-page index equal to
        // the adapter's.
        ViewPagerFixed pager = (ViewPagerFixed) findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new GuidePageChangeListener(
                this,
                imageList,
                pager,
                adapter
        ));

        //set view_pager bottom label
        ViewGroup container = (ViewGroup) findViewById(R.id.pageIndicator);
        UserGuiderViewPagerIndicator indicator = new UserGuiderViewPagerIndicator(this, container);
        indicator.setViewPager(pager);
    }
}

package com.ixtevan.rysgal.avotmarket.app;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import java.util.TimerTask;

/**
 * Moves the banner pager one page on each run, back to the first page after the last.
 */
public class SliderTask extends TimerTask {
    private Activity activity;
    private ViewPager pager;
    private int position;
    private int bannerCount;

    public SliderTask(Activity activity, ViewPager pager, int start) {
        this.activity = activity;
        this.pager = pager;
        this.position = start;
    }

    public void setBannerCount(int bannerCount) {
        this.bannerCount = bannerCount;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (bannerCount == 0) return;
            // Continues from a page the user swiped to.
            position = pager.getCurrentItem() + 1;
            if (position >= bannerCount) position = 0;
            pager.setCurrentItem(position);
        });
    }
}

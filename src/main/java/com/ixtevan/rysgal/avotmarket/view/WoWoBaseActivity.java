/*
 * Sets the layout a subclass names, records the display size in pixels in screenW and screenH for
 * subclasses, and attaches a pager adapter whose page count comes from fragmentNumber. Subclasses
 * supply both abstract methods, and contentViewRes must name a layout containing R.id.wowo, or
 * findViewById returns null and setAdapter fails.
 */
package com.ixtevan.rysgal.avotmarket.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.ixtevan.rysgal.avotmarket.R;
import com.nightonke.wowoviewpager.WoWoViewPager;

/**
 * Base of screens animated by a WoWoViewPager (R.id.wowo) that lies over their views: the pager
 * gets fragmentNumber() empty, transparent pages, and swiping them drives the animations.
 */
public abstract class WoWoBaseActivity extends AppCompatActivity {
    protected WoWoViewPager wowo;
    protected int screenW;
    protected int screenH;

    protected abstract int contentViewRes();

    protected abstract int fragmentNumber();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById can find the pager.
        setContentView(contentViewRes());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
        wowo = findViewById(R.id.wowo);
        wowo.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The pager asks for this count more than once, so fragmentNumber should return
                // the same value every time unless the adapter is told of a change.
                return fragmentNumber();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(WoWoBaseActivity.this);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView in instantiateItem, so pages the pager drops leave the
                // container.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is returned as its own key, so comparing by identity is enough.
                return view == object;
            }
        });
    }
}

// Stand-in for the WoWoViewPager library, which no registry serves here: only the members the app calls.
package com.nightonke.wowoviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager that moves the properties of the views given to {@link #addAnimation(View)} as it
 * scrolls: at position p and offset o, each view gets its animations of pages before p at their
 * end, those of page p at progress o, and those of later pages not at all (unless it has none
 * of p or earlier: then those of its first page at their start).
 */
public class WoWoViewPager extends ViewPager {

    private final List<ViewAnimation> animations = new ArrayList<>();
    private int scrollState = SCROLL_STATE_IDLE;

    public WoWoViewPager(Context context) {
        this(context, null);
    }

    public WoWoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                play(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // A move without scrolling (setCurrentItem before layout or without smooth scroll)
                if (scrollState == SCROLL_STATE_IDLE) play(position, 0f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    /** The animations of {@code view}; add them with {@link ViewAnimation#add}. */
    public ViewAnimation addAnimation(View view) {
        ViewAnimation animation = new ViewAnimation(view);
        animations.add(animation);
        return animation;
    }

    private void play(int position, float offset) {
        for (ViewAnimation animation : animations) animation.play(position, offset);
    }
}

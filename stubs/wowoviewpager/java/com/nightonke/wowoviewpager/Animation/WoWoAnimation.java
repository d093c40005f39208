// Stand-in for the WoWoViewPager library, which no registry serves here: only the members the app calls.
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

/** A change of one view property over the scroll of one page. */
public abstract class WoWoAnimation {

    private final int page;

    WoWoAnimation(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    /** Sets the property at {@code progress} (0 to 1) of the way from its start to its end. */
    public abstract void apply(View view, float progress);

    static float between(double from, double to, float progress) {
        return (float) (from + (to - from) * progress);
    }
}

// Stand-in for the WoWoViewPager library, which no registry serves here: only the members the app calls.
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

public class WoWoAlphaAnimation extends WoWoAnimation {

    private final double from;
    private final double to;

    private WoWoAlphaAnimation(int page, double from, double to) {
        super(page);
        this.from = from;
        this.to = to;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void apply(View view, float progress) {
        view.setAlpha(between(from, to, progress));
    }

    public static class Builder {
        private int page;
        private double from = 1;
        private double to = 1;

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        public Builder from(double alpha) {
            from = alpha;
            return this;
        }

        public Builder to(double alpha) {
            to = alpha;
            return this;
        }

        public WoWoAlphaAnimation build() {
            return new WoWoAlphaAnimation(page, from, to);
        }
    }
}

// Stand-in for the WoWoViewPager library, which no registry serves here: only the members the app calls.
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

public class WoWoScaleAnimation extends WoWoAnimation {

    private final double from;
    private final double to;

    private WoWoScaleAnimation(int page, double from, double to) {
        super(page);
        this.from = from;
        this.to = to;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void apply(View view, float progress) {
        float scale = between(from, to, progress);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static class Builder {
        private int page;
        private double from = 1;
        private double to = 1;

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        public Builder fromXY(double scale) {
            from = scale;
            return this;
        }

        public Builder toXY(double scale) {
            to = scale;
            return this;
        }

        public WoWoScaleAnimation build() {
            return new WoWoScaleAnimation(page, from, to);
        }
    }
}

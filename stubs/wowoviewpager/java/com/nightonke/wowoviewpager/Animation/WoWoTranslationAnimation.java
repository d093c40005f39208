// Stand-in for the WoWoViewPager library, which no registry serves here: only the members the app calls.
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

/** Moves translationX/translationY; an axis with no start or no end is left alone. */
public class WoWoTranslationAnimation extends WoWoAnimation {

    private final double fromX;
    private final double fromY;
    private final double toX;
    private final double toY;

    private WoWoTranslationAnimation(int page, double fromX, double fromY, double toX, double toY) {
        super(page);
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void apply(View view, float progress) {
        if (!Double.isNaN(fromX) && !Double.isNaN(toX)) view.setTranslationX(between(fromX, toX, progress));
        if (!Double.isNaN(fromY) && !Double.isNaN(toY)) view.setTranslationY(between(fromY, toY, progress));
    }

    public static class Builder {
        private int page;
        private double fromX = Double.NaN;
        private double fromY = Double.NaN;
        private double toX = Double.NaN;
        private double toY = Double.NaN;

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        public Builder fromX(double x) {
            fromX = x;
            return this;
        }

        public Builder fromY(double y) {
            fromY = y;
            return this;
        }

        public Builder fromXY(double xy) {
            return fromX(xy).fromY(xy);
        }

        public Builder toX(double x) {
            toX = x;
            return this;
        }

        public Builder toY(double y) {
            toY = y;
            return this;
        }

        public Builder toXY(double xy) {
            return toX(xy).toY(xy);
        }

        /** Holds X at {@code x} all through the page. */
        public Builder keepX(double x) {
            return fromX(x).toX(x);
        }

        /** Holds Y at {@code y} all through the page. */
        public Builder keepY(double y) {
            return fromY(y).toY(y);
        }

        public WoWoTranslationAnimation build() {
            return new WoWoTranslationAnimation(page, fromX, fromY, toX, toY);
        }
    }
}

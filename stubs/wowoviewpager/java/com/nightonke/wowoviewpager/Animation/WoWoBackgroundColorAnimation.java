// Stand-in for the WoWoViewPager library, which no registry serves here: only the members the app calls.
package com.nightonke.wowoviewpager.Animation;

import android.view.View;

/** Blends the background colour channel by channel (alpha, red, green, blue). */
public class WoWoBackgroundColorAnimation extends WoWoAnimation {

    private final int from;
    private final int to;

    private WoWoBackgroundColorAnimation(int page, int from, int to) {
        super(page);
        this.from = from;
        this.to = to;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void apply(View view, float progress) {
        int color = 0;
        for (int shift = 24; shift >= 0; shift -= 8) {
            int channel = Math.round(between((from >>> shift) & 0xff, (to >>> shift) & 0xff, progress));
            color |= channel << shift;
        }
        view.setBackgroundColor(color);
    }

    public static class Builder {
        private int page;
        private int from;
        private int to;

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        public Builder from(int color) {
            from = color;
            return this;
        }

        public Builder to(int color) {
            to = color;
            return this;
        }

        public WoWoBackgroundColorAnimation build() {
            return new WoWoBackgroundColorAnimation(page, from, to);
        }
    }
}

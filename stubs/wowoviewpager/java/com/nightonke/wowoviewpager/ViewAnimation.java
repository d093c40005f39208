// Stand-in for the WoWoViewPager library, which no registry serves here: only the members the app calls.
package com.nightonke.wowoviewpager;

import android.view.View;

import com.nightonke.wowoviewpager.Animation.WoWoAnimation;

import java.util.ArrayList;
import java.util.List;

/** The page animations of one view, kept in page order (same page: in the order added). */
public class ViewAnimation {

    private final View view;
    private final List<WoWoAnimation> animations = new ArrayList<>();

    ViewAnimation(View view) {
        this.view = view;
    }

    public ViewAnimation add(WoWoAnimation animation) {
        int i = animations.size();
        while (i > 0 && animations.get(i - 1).getPage() > animation.getPage()) i--;
        animations.add(i, animation);
        return this;
    }

    void play(int position, float offset) {
        boolean applied = false;
        for (WoWoAnimation animation : animations) {
            if (animation.getPage() > position) break;
            animation.apply(view, animation.getPage() < position ? 1f : offset);
            applied = true;
        }
        if (!applied && !animations.isEmpty()) {
            int first = animations.get(0).getPage();
            for (WoWoAnimation animation : animations) {
                if (animation.getPage() == first) animation.apply(view, 0f);
            }
        }
    }
}

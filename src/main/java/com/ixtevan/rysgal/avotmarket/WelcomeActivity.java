/*
 * Runs a four-step intro on a WoWo pager. init() looks up each step's views and gives them
 * animations tied to pager pages, so icons, titles and texts slide, scale and fade as the user
 * swipes, and a page listener ends the intro. The pager and screenW and screenH come from
 * WoWoBaseActivity, and the page count comes from fragmentNumber(). Reaching the last index stores
 * the "first" marker through SPManager, then either opens StartActivity or, when started with the
 * "intro" extra set, only finishes. A listener on the second Lottie icon makes that icon play back
 * and forth.
 */
package com.ixtevan.rysgal.avotmarket;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.view.WoWoBaseActivity;
import com.nightonke.wowoviewpager.Animation.WoWoAlphaAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoBackgroundColorAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoScaleAnimation;
import com.nightonke.wowoviewpager.Animation.WoWoTranslationAnimation;

public class WelcomeActivity extends WoWoBaseActivity {
    /**
     * True when the intro was opened with the "intro" extra; ending the intro then skips launching
     * StartActivity.
     */
    private boolean back = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before init(), so the page listener built there sees the right value; a missing
        // extra counts as false.
        back = getIntent().getBooleanExtra("intro", false);
        init();
    }

    private void init(){
        AppCompatImageView ico1 = findViewById(R.id.step_1_ico);
        LottieAnimationView ico2 = findViewById(R.id.step_2_ico);
        LottieAnimationView ico3 = findViewById(R.id.step_3_ico);
        LottieAnimationView ico4 = findViewById(R.id.step_4_ico);

        AppCompatTextView title1 = findViewById(R.id.step_1_title);
        AppCompatTextView title2 = findViewById(R.id.step_2_title);
        AppCompatTextView title3 = findViewById(R.id.step_3_title);
        AppCompatTextView title4 = findViewById(R.id.step_4_title);

        AppCompatTextView desc1 = findViewById(R.id.step_1_text);
        AppCompatTextView desc2 = findViewById(R.id.step_2_text);
        AppCompatTextView desc3 = findViewById(R.id.step_3_text);
        AppCompatTextView desc4 = findViewById(R.id.step_4_text);

        RelativeLayout step1 = findViewById(R.id.step_1);
        RelativeLayout step2 = findViewById(R.id.step_2);
        RelativeLayout step3 = findViewById(R.id.step_3);
        RelativeLayout step4 = findViewById(R.id.step_4);

        // All four containers stay visible at once; which step shows is decided only by the
        // translations and alphas attached below.
        step1.setVisibility(View.VISIBLE);
        step2.setVisibility(View.VISIBLE);
        step3.setVisibility(View.VISIBLE);
        step4.setVisibility(View.VISIBLE);

        // View animations
        wowo.addAnimation(step1)
                .add(WoWoBackgroundColorAnimation.builder().page(1).from(getResources().getColor(R.color.belyy))
                        .to(getResources().getColor(R.color.belyy)).build());

        // Step 1 icon: opaque on page 0; on page 1 it moves up by half the screen height, shrinks
        // to 0.4 and fades to 0.3. With screenH = 1920 it ends 960 px above where it started.
        wowo.addAnimation(ico1)
                .add(WoWoAlphaAnimation.builder().page(0).from(1f).to(1f).build())
                .add(WoWoTranslationAnimation.builder().page(1).fromXY(0).toX(0).toY(-screenH /2)
                        .build())
                .add(WoWoScaleAnimation.builder().page(1).fromXY(1).toXY(0.4d).build())
                .add(WoWoAlphaAnimation.builder().page(1).from(1).to(0.3).build());

        // Step 2 icon: held at alpha 0 on page 0, it enters on page 1 by moving from screenW to x
        // = 0, growing from 0.4 to 1 and fading in. On page 2 it leaves the same way step 1 left
        // on page 1.
        wowo.addAnimation(ico2)
                .add(WoWoAlphaAnimation.builder().page(0).from(0).to(0).build())
                .add(WoWoAlphaAnimation.builder().page(1).from(0).to(1).build())
                .add(WoWoTranslationAnimation.builder().page(1).fromX(screenW).fromY(0).toXY(0).build())
                .add(WoWoScaleAnimation.builder().page(1).fromXY(0.4d).toXY(1).build())
                .add(WoWoAlphaAnimation.builder().page(1).from(0.3).to(1).build())
                .add(WoWoTranslationAnimation.builder().page(2).fromXY(0).toX(0).toY(-screenH /2)
                        .build())
                .add(WoWoScaleAnimation.builder().page(2).fromXY(1).toXY(0.4d).build())
                .add(WoWoAlphaAnimation.builder().page(2).from(1).to(0.3).build());

        // Step 3 icon repeats the step 2 pattern one page later: in on page 2, then up and out on
        // page 3.
        wowo.addAnimation(ico3)
                .add(WoWoAlphaAnimation.builder().page(0).from(0).to(0).build())
                .add(WoWoAlphaAnimation.builder().page(2).from(0).to(1).build())
                .add(WoWoTranslationAnimation.builder().page(2).fromX(screenW).fromY(0).toXY(0).build())
                .add(WoWoScaleAnimation.builder().page(2).fromXY(0.4d).toXY(1).build())
                .add(WoWoAlphaAnimation.builder().page(2).from(0.3).to(1).build())
                .add(WoWoTranslationAnimation.builder().page(3).fromXY(0).toX(0).toY(-screenH /2)
                        .build())
                .add(WoWoScaleAnimation.builder().page(3).fromXY(1).toXY(0.4d).build())
                .add(WoWoAlphaAnimation.builder().page(3).from(1).to(0.3).build());

        // Step 4 icon enters on page 3 and has no exit animation, so it stays as the last icon
        // shown.
        wowo.addAnimation(ico4)
                .add(WoWoAlphaAnimation.builder().page(0).from(0).to(0).build())
                .add(WoWoAlphaAnimation.builder().page(3).from(0).to(1).build())
                .add(WoWoTranslationAnimation.builder().page(3).fromX(screenW).fromY(0).toXY(0).build())
                .add(WoWoScaleAnimation.builder().page(3).fromXY(0.4d).toXY(1).build())
                .add(WoWoAlphaAnimation.builder().page(3).from(0.3).to(1).build());

        // Titles move sideways only: each one leaves by screenW to the left on the same page where
        // the next one enters from the right.
        wowo.addAnimation(title1)
                .add(WoWoTranslationAnimation.builder().page(1).fromXY(0).toX(-screenW).toY(0)
                        .build());
        // keepX on page 0 holds titles 2 to 4 one screen width to the right until their entry
        // page.
        wowo.addAnimation(title2)
                .add(WoWoTranslationAnimation.builder().page(0).keepX(screenW).keepY(0).build())
                .add(WoWoTranslationAnimation.builder().page(1).fromX(screenW).fromY(0).toXY(0)
                        .build())
                .add(WoWoTranslationAnimation.builder().page(2).fromXY(0).toX(-screenW).toY(0)
                        .build());
        wowo.addAnimation(title3)
                .add(WoWoTranslationAnimation.builder().page(0).keepX(screenW).keepY(0).build())
                .add(WoWoTranslationAnimation.builder().page(2).fromX(screenW).fromY(0).toXY(0)
                        .build())
                .add(WoWoTranslationAnimation.builder().page(3).fromXY(0).toX(-screenW).toY(0)
                        .build());
        wowo.addAnimation(title4)
                .add(WoWoTranslationAnimation.builder().page(0).keepX(screenW).keepY(0).build())
                .add(WoWoTranslationAnimation.builder().page(3).fromX(screenW).fromY(0).toXY(0)
                        .build());

        // Descriptions enter from the right like the titles but leave downward by screenH instead
        // of sideways.
        wowo.addAnimation(desc1)
                .add(WoWoTranslationAnimation.builder().page(1).fromXY(0).toX(0).toY(screenH)
                        .build());
        wowo.addAnimation(desc2)
                .add(WoWoTranslationAnimation.builder().page(0).keepX(screenW).keepY(0).build())
                .add(WoWoTranslationAnimation.builder().page(1).fromX(screenW).fromY(0).toXY(0)
                        .build())
                .add(WoWoTranslationAnimation.builder().page(2).fromXY(0).toX(0).toY(screenH)
                        .build());
        wowo.addAnimation(desc3)
                .add(WoWoTranslationAnimation.builder().page(0).keepX(screenW).keepY(0).build())
                .add(WoWoTranslationAnimation.builder().page(2).fromX(screenW).fromY(0).toXY(0)
                        .build())
                .add(WoWoTranslationAnimation.builder().page(3).fromXY(0).toX(0).toY(screenH)
                        .build());
        wowo.addAnimation(desc4)
                .add(WoWoTranslationAnimation.builder().page(0).keepX(screenW).keepY(0).build())
                .add(WoWoTranslationAnimation.builder().page(3).fromX(screenW).fromY(0).toXY(0)
                        .build());

        // fragmentNumber() gives six pages, indices 0 to 5. The animations only cover pages 0 to
        // 3, and selecting index 5 ends the intro.
        wowo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 5){
                    // When opened with "intro" set, no new activity is started and finish() alone
                    // closes the intro.
                    if (!back)
                        startActivity(new Intent(WelcomeActivity.this, StartActivity.class));
                    // Written on every path that ends the intro, whether or not StartActivity was
                    // launched.
                    SPManager.getInstance(WelcomeActivity.this).setdata("first", "data");
                    finish();
                }
            }
        });

        // ico2 starts forward at normal speed; the listener below flips the sign of the speed on
        // each repeat.
        ico2.setSpeed(1f);
        ico2.addAnimatorListener(new Animator.AnimatorListener() {

            // The direction is kept in the listener, so it carries over from one repeat to the
            // next; false means forward.
            private boolean reverse = false;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Toggles on each repeat, so a looping animation alternates direction: speed 1,
                // then -1, then 1.
                reverse ^= true;
                ico2.setSpeed(reverse? -1f: 1f);
            }
        });

        // The intro opens at index 1 rather than 0, so the end at index 5 is four swipes away.
        wowo.setCurrentItem(1);
    }
    @Override
    protected int contentViewRes() {
        // Layout holding the pager and the four step containers looked up in init().
        return R.layout.activity_welcome;
    }

    @Override
    protected int fragmentNumber() {
        // Six pager pages; index 5 is the one the page listener treats as the end.
        return 6;
    }
}

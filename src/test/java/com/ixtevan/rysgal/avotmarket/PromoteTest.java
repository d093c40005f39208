/*
 * Signs in as seller, uploads one car and reaches TypeChangeActivity through the upgrade card on
 * that car's DetailActivity. Each test then checks the result through firstCar().getPriv().
 * Choosing VIP gives 1, and confirming the first shown format gives 0. After a promotion made
 * directly through the API, a second one is refused with a 24-hour wait and the value stays at 3.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixtevan.rysgal.avotmarket.app.Controller;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Promoting one's own listing from its detail screen. */
public class PromoteTest extends AppTestBase {
    /**
     * Set by openPromotion, so a test can call the API as the same seller afterwards.
     */
    private String token;

    /** The seller opens his own car and taps the upgrade card. */
    private TypeChangeActivity openPromotion() throws IOException {
        token = signIn("seller").getToken();
        upload(token, String.format(CAR, "[]"));
        DetailActivity detail = show(DetailActivity.class, new Intent().putExtra("data", firstCar()));
        // On one's own post the call card is hidden and the upgrade card is the way forward.
        assertEquals(View.GONE, detail.findViewById(R.id.card_call).getVisibility());
        detail.findViewById(R.id.card_upgrade).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertStarted(TypeChangeActivity.class, intent);
        return show(TypeChangeActivity.class, intent);
    }

    @Test
    public void confirmingVipMakesTheListingVip() throws IOException {
        TypeChangeActivity a = openPromotion();
        ViewPager pager = a.findViewById(R.id.pager);
        // Moves to page 3 without animation; the loop then finds the VIP card by its name among
        // the children the pager has built.
        pager.setCurrentItem(3, false);
        idle();
        View vip = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.name).equals(a.getString(R.string.vip))) vip = pager.getChildAt(i);
        }
        // If no child is named vip, this throws and the test fails.
        vip.performClick();
        a.findViewById(R.id.confirm).performClick();

        idleUntil(a::isFinishing);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.post_up_success)));
        assertEquals(1, firstCar().getPriv());
    }

    @Test
    public void confirmingStraightAwaySendsTheShownFirstFormat() throws IOException {
        TypeChangeActivity a = openPromotion();
        a.findViewById(R.id.confirm).performClick();
        idleUntil(a::isFinishing);
        // The plain format gives no term; the urgent page, built beside it, would give one.
        assertEquals(0, firstCar().getPriv());
    }

    @Test
    public void aSecondPromotionWithinADayIsRefusedWithTheHoursToWait() throws IOException {
        TypeChangeActivity a = openPromotion();
        // Promotes post id 1, taken to be the car just uploaded, with type 2; code 1 means the
        // server accepted it.
        assertEquals(1, Controller.getApi().postUp(1, token, 2).execute().body().getCode());

        a.findViewById(R.id.confirm).performClick();
        // The toast names 24 hours because the earlier promotion has only just happened.
        idleUntil(() -> ShadowToast.showedToast(a.getString(R.string.post_up_wait, 24)));
        assertFalse(a.isFinishing());
        // The value left by the type-2 promotion is unchanged, showing the refused request altered
        // nothing.
        assertEquals(3, firstCar().getPriv());
    }
}

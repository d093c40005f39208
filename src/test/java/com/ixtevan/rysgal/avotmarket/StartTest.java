/*
 * Checks how StartActivity routes according to the "first" preference. While the preference is
 * unset, the launcher opens WelcomeActivity and finishes. Reaching page 5 of the intro sets the
 * preference and returns to StartActivity, which then goes to Category2Activity. When the intro is
 * opened with the "intro" extra, page 5 still sets the flag but starts nothing.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import androidx.viewpager.widget.ViewPager;

import com.ixtevan.rysgal.avotmarket.app.SPManager;

import org.junit.Test;

/** The launcher's routing and the first-run intro. */
public class StartTest extends AppTestBase {

    /**
     * Null means the intro has not been completed yet.
     */
    private static String first() {
        return SPManager.getInstance(app()).getData("first");
    }

    @Test
    public void firstLaunchShowsIntroWhoseLastPageLeadsHome() {
        StartActivity start = show(StartActivity.class, new Intent());
        Intent intro = shadowOf(start).getNextStartedActivity();
        assertStarted(WelcomeActivity.class, intro);
        assertTrue(start.isFinishing());

        WelcomeActivity welcome = show(WelcomeActivity.class, intro);
        ViewPager pager = welcome.findViewById(R.id.wowo);
        // The intro opens on page 1, not page 0.
        assertEquals(1, pager.getCurrentItem());
        // Pages 2 to 4 neither set the flag nor start anything; only page 5 ends the intro.
        for (int page = 2; page <= 4; page++) pager.setCurrentItem(page);
        assertNull(first());
        assertNull(next(welcome));
        pager.setCurrentItem(5);
        assertTrue(first() != null);
        assertTrue(welcome.isFinishing());
        assertEquals(StartActivity.class.getName(), next(welcome));

        // Now and on every later launch the launcher goes straight home.
        StartActivity again = show(StartActivity.class, new Intent());
        assertEquals(Category2Activity.class.getName(), next(again));
    }

    @Test
    public void introOpenedWithIntroExtraReturnsToCaller() {
        WelcomeActivity welcome = show(WelcomeActivity.class, new Intent().putExtra("intro", true));
        ((ViewPager) welcome.findViewById(R.id.wowo)).setCurrentItem(5);
        assertTrue(welcome.isFinishing());
        // With the intro extra, the intro just finishes and returns to whoever opened it instead
        // of starting StartActivity.
        assertNull(next(welcome));
        assertTrue(first() != null);
    }
}

package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import androidx.viewpager.widget.ViewPager;

import com.ixtevan.rysgal.avotmarket.app.SPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher's routing and the first-run intro. */
public class StartTest extends AppTestBase {

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String first() {
        return SPManager.getInstance(RuntimeEnvironment.getApplication()).getData("first");
    }

    @Test
    public void firstLaunchShowsIntroWhoseLastPageLeadsHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent intro = shadowOf(start).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(start.isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intro).setup().get();
        ViewPager pager = welcome.findViewById(R.id.wowo);
        assertEquals(1, pager.getCurrentItem());
        for (int page = 2; page <= 4; page++) pager.setCurrentItem(page);
        assertNull(first());
        assertNull(next(welcome));
        pager.setCurrentItem(5);
        assertTrue(first() != null);
        assertTrue(welcome.isFinishing());
        assertEquals(StartActivity.class.getName(), next(welcome));

        // Now and on every later launch the launcher goes straight home.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(Category2Activity.class.getName(), next(again));
    }

    @Test
    public void introOpenedWithIntroExtraReturnsToCaller() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("intro", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        ((ViewPager) welcome.findViewById(R.id.wowo)).setCurrentItem(5);
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome));
        assertTrue(first() != null);
    }
}

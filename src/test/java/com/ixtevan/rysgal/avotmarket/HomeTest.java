/*
 * Robolectric tests of the two home screens, Category2Activity and the drawer-based
 * CategoryActivity. Each fetches banners into a ViewPager and stores the response in one
 * BannersResponseSugar row, which cached() reads back. Opening home arms a repeating alarm that
 * runs BannerJob, and BannerJob refreshes the same row. The tests also cover the cache fallback
 * when the server stops, a screen closed before its banners arrive, the navigation buttons, and
 * the banner page.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.ixtevan.rysgal.avotmarket.app.BannerJob;
import com.ixtevan.rysgal.avotmarket.models.Banner;
import com.ixtevan.rysgal.avotmarket.response.BannersResponse;
import com.ixtevan.rysgal.avotmarket.sugar.BannersResponseSugar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Set;

/** The two home screens, the banner refresh job and the banner page. */
public class HomeTest extends AppTestBase {

    private static BannersResponse cached() {
        // The cache is the row with id 1. It is null until something has been stored.
        BannersResponseSugar row = BannersResponseSugar.findById(BannersResponseSugar.class, 1L);
        return row == null ? null : row.getData();
    }

    private static ViewPager loadedPager(Activity home) {
        ViewPager pager = home.findViewById(R.id.pager);
        // The adapter count can reach 3 before any page view exists, so the wait also needs at
        // least one child.
        idleUntil(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0);
        return pager;
    }

    @Test
    public void homeShowsServerBannersCachesThemSlidesAndArmsBannerJob() {
        Category2Activity home = show(Category2Activity.class, new Intent());
        ViewPager pager = loadedPager(home);
        // The cached banner response also carries the brand list, here four brands.
        assertEquals(4, cached().getBrands().size());
        assertEquals("VIP-объявления", cached().getBanners().get(1).getTitle());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The alarm repeats every 600000 ms, that is every 10 minutes, and targets BannerJob.
        assertEquals(600000L, alarm.getIntervalMs());
        assertEquals(BannerJob.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The slider moves on by itself after 3 s.
        idleUntil(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void homeButtonsOpenScreensAndSignedOutUserIsSentToLogin() {
        Category2Activity home = show(Category2Activity.class, new Intent());
        assertEquals(View.VISIBLE, home.findViewById(R.id.signup_please).getVisibility());
        // buttons and screens pair by index. When signed out, own posts, chat and the sign-up
        // prompt all lead to LoginActivity.
        int[] buttons = {R.id.cars, R.id.parts, R.id.market, R.id.toolbar_search, R.id.own_post, R.id.toolbar_chat, R.id.signup_please};
        Class<?>[] screens = {CarsActivity.class, PartsActivity.class, MarketActivity.class, SearchOptionsActivity.class,
                LoginActivity.class, LoginActivity.class, LoginActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // next returns the class name of the activity the tap started.
            assertEquals(screens[i].getName(), next(home));
        }
    }

    @Test
    public void signedInHomeHidesSignUpPromptAndOpensOwnPostsAndChat() throws IOException {
        signIn("ayna");
        Category2Activity home = show(Category2Activity.class, new Intent());
        assertEquals(View.GONE, home.findViewById(R.id.signup_please).getVisibility());
        home.findViewById(R.id.own_post).performClick();
        assertEquals(OwnPostsActivity.class.getName(), next(home));
        home.findViewById(R.id.toolbar_chat).performClick();
        assertEquals(ChatActivity.class.getName(), next(home));
    }

    @Test
    public void bothHomeScreensFallBackToCachedBannersWhenServerIsDown() {
        // The first load fills the cache. After the server stops, each screen shows network_error
        // and still gets its three pages from the cache.
        loadedPager(show(Category2Activity.class, new Intent()));
        server.stop();
        for (Class<? extends Activity> screen : new Class[]{Category2Activity.class, CategoryActivity.class}) {
            // Cleared on each pass, so the toast checked belongs to the screen just opened.
            ShadowToast.reset();
            Activity home = show(screen, new Intent());
            idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(home.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
            loadedPager(home);
        }
    }

    @Test
    public void aHomeScreenClosedBeforeItsBannersComeStopsSlidingAndLeavesTheLateAnswerAlone() {
        for (Class<? extends Activity> screen : new Class[]{Category2Activity.class, CategoryActivity.class}) {
            Set<Thread> before = timers();
            ActivityController<? extends Activity> home;
            // While this block holds the server's monitor, the reply waits. The screen is created
            // and destroyed before its banners can come back.
            synchronized (server) { // the server answers only once the screen is closed
                home = Robolectric.buildActivity(screen, new Intent()).setup();
                home.pause().stop().destroy();
            }
            // After 500 ms the late reply has had time to arrive. The adapter still at 0 pages
            // shows that the closed screen ignored it.
            long late = System.currentTimeMillis() + 500;
            idleUntil(() -> System.currentTimeMillis() > late);
            assertEquals(0, ((ViewPager) home.get().findViewById(R.id.pager)).getAdapter().getCount());
            // The slide timer started by the screen must be gone as well.
            idleUntil(() -> before.containsAll(timers()));
        }
    }

    @Test
    public void drawerHomeShowsUsernameBannersAndDrawerItems() throws IOException {
        signIn("ayna");
        CategoryActivity home = show(CategoryActivity.class, new Intent());
        // When signed in, the drawer screen's toolbar title is the user name.
        assertEquals("ayna", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.GONE, home.findViewById(R.id.signup_please).getVisibility());
        loadedPager(home);
        assertEquals(4, cached().getBrands().size());
        NavigationView nav = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item as a tap would.
        nav.getMenu().performIdentifierAction(R.id.own_post, 0);
        assertEquals(OwnPostsActivity.class.getName(), next(home));
        nav.getMenu().performIdentifierAction(R.id.chat, 0);
        assertEquals(ChatActivity.class.getName(), next(home));
    }

    @Test
    public void bannerJobRefreshesCachedRow() {
        // Calls the receiver directly, as the alarm would. The fetch finishes asynchronously,
        // hence the wait for the cached row.
        new BannerJob().onReceive(app(), new Intent());
        idleUntil(() -> cached() != null);
        assertEquals(3, cached().getBanners().size());
        assertEquals("Toyota", cached().getBrands().get(0).getName());
    }

    @Test
    public void tappingBannerOpensItsPage() {
        Category2Activity home = show(Category2Activity.class, new Intent());
        ViewPager pager = loadedPager(home);
        // Tapping the first page starts BannerActivity with that Banner as the "banner" extra.
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Banner banner = intent.getParcelableExtra("banner");
        assertEquals("Новые объявления", banner.getTitle());

        BannerActivity page = show(BannerActivity.class, intent);
        assertEquals("Новые объявления", text(page, R.id.title));
        assertEquals("Каждый день новые машины и запчасти со всей страны.", text(page, R.id.text));
        assertNotNull(page.findViewById(R.id.image));
    }
}

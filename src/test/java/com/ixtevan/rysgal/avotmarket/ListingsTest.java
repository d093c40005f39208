/*
 * Robolectric tests of the car, part and shop lists. post signs in "seller" on first use, uploads
 * a listing through the API and counts it. promote calls postUp with a promotion type. Each screen
 * is opened with show, loaded waits for its rows, and the rows are checked for order, titles,
 * prices and card colours. A tap on a row must start DetailActivity with the listing as "data".
 * The last test fills every list, stops the server and checks that each screen refills from its
 * cache.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.models.Car;
import com.ixtevan.rysgal.avotmarket.models.Part;
import com.ixtevan.rysgal.avotmarket.models.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Car, part and shop listings, fixed first, cached for when the server is down. */
public class ListingsTest extends AppTestBase {

    /**
     * Set by the first post and reused by promote, so promote works only after a post.
     */
    private String token;
    /**
     * post returns this count as the new post's id. It matches only while the server numbers each
     * test's posts 1, 2, 3 in order, as these tests rely on.
     */
    private int postCount;

    /** Signs a user up (once) and posts through the server's API; returns the new post's id. */
    private int post(String json) throws Exception {
        if (token == null) token = signIn("seller").getToken();
        // Posts with an empty image list.
        upload(token, json, new ArrayList<>());
        return ++postCount;
    }

    private int car(int brand, int model, int price) throws Exception {
        // Brand and model become cat_id and sub_cat_id, and the price is sent as a string.
        return post("{\"type\":1,\"cat_id\":" + brand + ",\"sub_cat_id\":" + model + ",\"price\":\"" + price
                + "\",\"region_id\":1,\"sene\":\"2015\",\"body\":1,\"color\":1,\"motor\":1,\"state\":1}");
    }

    private int part(int brand, int model) throws Exception {
        return post("{\"type\":2,\"cat_id\":" + brand + ",\"sub_cat_id\":" + model
                + ",\"price\":\"300\",\"region_id\":1,\"parttypes\":{\"parttype_id\":1}}");
    }

    private void promote(int id, int type) throws Exception {
        // A code of 1 means postUp accepted the promotion.
        assertEquals(1, Controller.getApi().postUp(id, token, type).execute().body().getCode());
    }

    private static RecyclerView loaded(Activity screen, int rows) {
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        // The row count can be right before layout, so the wait also needs the first row's view
        // holder.
        idleUntil(() -> recycler.getAdapter().getItemCount() == rows
                && recycler.findViewHolderForAdapterPosition(0) != null);
        return recycler;
    }

    private static void assertCard(View row, int color) {
        // Compares the card's default background colour with the colour resource.
        assertEquals(ContextCompat.getColor(row.getContext(), color),
                ((CardView) row).getCardBackgroundColor().getDefaultColor());
    }

    private static Intent tap(Activity screen, View row) {
        row.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertStarted(DetailActivity.class, intent);
        return intent;
    }

    @Test
    public void carsListFixedFirstWithEachPromotionInItsLayout() throws Exception {
        int fixed = car(1, 1, 25000);
        int vip = car(2, 4, 1234567);
        int urgent = car(4, 10, 9000);
        // Types map to colours as assertCard checks them: 3 is back_fixed, 4 is back_vip and 2 is
        // back_urgent.
        promote(fixed, 3);
        promote(vip, 4);
        promote(urgent, 2);

        CarsActivity cars = show(CarsActivity.class, new Intent());
        RecyclerView recycler = loaded(cars, 3);
        View first = row(recycler, 0);
        assertEquals("Toyota, Camry", text(first, R.id.post_name));
        assertEquals("25,000 TMT", text(first, R.id.post_price));
        // The fixed car comes first although it was posted first.
        assertCard(first, R.color.back_fixed);
        // The rest newest first: the urgent car, then the VIP one.
        assertEquals("Hyundai, Elantra", text(row(recycler, 1), R.id.post_name));
        assertCard(row(recycler, 1), R.color.back_urgent);
        assertEquals("1,234,567 TMT", text(row(recycler, 2), R.id.post_price));
        assertCard(row(recycler, 2), R.color.back_vip);

        // The "data" extra is the tapped car, matched by id.
        Car car = tap(cars, first.findViewById(R.id.card)).getParcelableExtra("data");
        assertEquals(fixed, car.getId());
    }

    @Test
    public void partsListFixedFirstAndTapOpensDetail() throws Exception {
        int fixed = part(2, 4);
        int plain = part(3, 8);
        promote(fixed, 3);

        PartsActivity parts = show(PartsActivity.class, new Intent());
        RecyclerView recycler = loaded(parts, 2);
        assertEquals("Lexus, GX 460", text(row(recycler, 0), R.id.post_name));
        assertCard(row(recycler, 0), R.color.back_fixed);
        View second = row(recycler, 1);
        assertEquals("Mercedes-Benz, S-Class", text(second, R.id.post_name));
        // A part with no promotion keeps a white card.
        assertCard(second, R.color.white);

        Part part = tap(parts, second.findViewById(R.id.card)).getParcelableExtra("data");
        assertEquals(plain, part.getId());
    }

    @Test
    public void shopListsFixedProductsFirstWithDiscountPrice() {
        MarketActivity market = show(MarketActivity.class, new Intent());
        // The shop's six products come from the server; none are posted here.
        RecyclerView recycler = loaded(market, 6);
        View first = row(recycler, 0);
        assertEquals("Литые диски R18", text(first, R.id.title));
        // Only a fixed product's row has the mark view.
        assertNotNull(first.findViewById(R.id.mark));
        View plain = row(recycler, 2);
        assertEquals("Шины Michelin 225/65 R17", text(plain, R.id.title));
        assertNull(plain.findViewById(R.id.mark));

        // Listed at 9000 with a discount: the row shows a lower, positive price.
        int shown = Integer.parseInt(text(first, R.id.price).replace(" TMT", ""));
        assertTrue("shown price " + shown, shown > 0 && shown < 9000);

        Product product = tap(market, first.findViewById(R.id.content)).getParcelableExtra("data");
        assertEquals("Литые диски R18", product.getName());

        // The tyres' row, recycled for the last product, which has no photo, drops the tyres' picture.
        ImageView image = plain.findViewById(R.id.image);
        // Waits until the tyres' row shows the error drawable from its failed photo, so the rebind
        // below has a picture to replace.
        idleUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.error);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // Binding position 5 into the same holder mimics the RecyclerView reusing that row.
        adapter.bindViewHolder(recycler.getChildViewHolder(plain), 5);
        assertEquals("Чехлы на сиденья", text(plain, R.id.title));
        assertEquals(R.drawable.placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listsFallBackToCachedRowsWhenServerIsDown() throws Exception {
        // The fixed car is posted first, and the second car, posted later, must still come after
        // it.
        promote(car(1, 2, 15000), 3);
        car(1, 3, 30000);
        part(2, 5);
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{CarsActivity.class, PartsActivity.class, MarketActivity.class};
        int[] rows = {2, 1, 6};
        int[] titles = {R.id.post_name, R.id.post_name, R.id.title};
        String[] firstTitles = {"Toyota, Corolla", "Lexus, LX 570", "Литые диски R18"};
        // The first pass loads each screen while the server is up, which fills the caches.
        for (int i = 0; i < screens.length; i++) loaded(show(screens[i], new Intent()), rows[i]);
        server.stop();
        for (int i = 0; i < screens.length; i++) {
            ShadowToast.reset();
            Activity again = show(screens[i], new Intent());
            RecyclerView recycler = loaded(again, rows[i]);
            assertEquals(again.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
            View first = row(recycler, 0);
            assertEquals(firstTitles[i], text(first, titles[i]));
            // On the cached car list the fixed car keeps its fixed colour.
            if (i == 0) assertCard(first, R.color.back_fixed);
        }
    }
}

/*
 * Robolectric tests of DetailActivity, which opens with a Car, Part or Product given as the
 * Parcelable "data" extra. carDetail uploads a car from the CAR template with the given option
 * ids, stores id "99" as the viewer and opens the first car. The tests read the title, price,
 * location, label=value rows, options and call card, then follow taps into OptionsViewActivity and
 * ZoomableImageActivity.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.models.Model;
import com.ixtevan.rysgal.avotmarket.models.Product;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A listing's detail screen, all of a car's options, a zoomed image. */
public class DetailTest extends AppTestBase {

    private static DetailActivity detail(Model model) {
        // The cast to Parcelable selects the matching putExtra overload for the model.
        return show(DetailActivity.class, new Intent().putExtra("data", (android.os.Parcelable) model));
    }

    /** A car of "seller" with these option ids, as a visitor (stored id 99) sees it. */
    private static DetailActivity carDetail(String options) throws IOException {
        upload(signIn("seller").getToken(), String.format(CAR, options));
        SPManager.getInstance(app()).setdata("id", "99");
        return detail(firstCar());
    }

    @Test
    public void carDetailShowsTheListingWithItsLookupsAndDialsTheSeller() throws IOException {
        DetailActivity a = carDetail("[1,2,3]");

        assertEquals("Toyota, Camry,  2015", text(a, R.id.title));
        // The price 1234567 is shown with thousands separators and the TMT suffix.
        assertEquals("1,234,567 TMT", text(a, R.id.price));
        // region 20 is Birata in Lebap
        assertEquals(a.getString(R.string.lebap) + ", " + a.getString(R.string.birata), text(a, R.id.location));
        // rows turns content2 into "label=value" strings, so one containsAll checks them all.
        List<String> rows = rows(a.findViewById(R.id.content2));
        assertTrue(rows.toString(), rows.containsAll(List.of(
                a.getString(R.string.location) + "=" + a.getString(R.string.birata),
                a.getString(R.string.color) + "=" + a.getString(R.string.cerny),
                a.getString(R.string.condition_option) + "=" + a.getString(R.string.condition_newest),
                a.getString(R.string.body) + "=" + a.getString(R.string.sedan),
                a.getString(R.string.motor_placeholder) + "=1.0",
                a.getString(R.string.phone) + "=+99361234567")));
        // up to five options are shown inline
        RecyclerView options = a.findViewById(R.id.options_recycler);
        // Three option ids give three inline rows, and option_view stays hidden because the count
        // is not above five.
        assertEquals(3, options.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.tonirowka), text(row(options, 1), R.id.name));
        assertEquals(View.GONE, a.findViewById(R.id.option_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.card_upgrade).getVisibility());

        a.findViewById(R.id.card_call).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the listing's stored phone.
        assertEquals("tel:+99361234567", dial.getDataString());
    }

    @Test
    public void partShowsItsDiskRowsAndProductCallOffersEachRegionsPhone() throws IOException {
        // Region 9 and part type 3, disk type 1 and disk size 6 are shown below as Mary, disks,
        // the cast disk type and R17.
        upload(signIn("seller").getToken(), "{\"type\":2,\"cat_id\":2,\"sub_cat_id\":4,\"name\":\"auto\","
                + "\"text\":\"Комплект\",\"price\":\"9000\",\"region_id\":9,\"phone\":\"+993 61 234567\","
                + "\"parttypes\":{\"parttype_id\":3,\"disk_type\":1,\"disk_size\":6}}");
        DetailActivity part = detail(Controller.getApi().parts().execute().body().getSortParts().get(0));
        assertEquals("Lexus, GX 460", text(part, R.id.title));
        assertEquals("9,000 TMT", text(part, R.id.price));
        assertTrue(rows(part.findViewById(R.id.content2)).containsAll(List.of(
                part.getString(R.string.location) + "=" + part.getString(R.string.mary),
                part.getString(R.string.type) + "=Диски",
                part.getString(R.string.disk_type) + "=литые (легковесные)",
                part.getString(R.string.diameter) + "=R17")));

        // Keeps the last product whose name starts with that prefix. If there is none it stays
        // null, and detail gets no model.
        Product battery = null;
        for (Product p : Controller.getApi().products().execute().body().getSortProducts()) {
            if (p.getName().startsWith("Аккумулятор")) battery = p;
        }
        DetailActivity product = detail(battery);
        product.findViewById(R.id.card_call).performClick();
        // A product's call card opens a list dialog with one "phone - region" entry per regional
        // phone, here two.
        ListView phones = ((AlertDialog) dialog()).getListView();
        assertEquals(2, phones.getCount());
        assertEquals("+99365000003 - " + product.getString(R.string.ashgabat), phones.getItemAtPosition(0));
        assertEquals("+993-65-00-00-33 - " + product.getString(R.string.lebap), phones.getItemAtPosition(1));
        shadowOf(phones).performItemClick(1);
        Intent dial = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+993-65-00-00-33", dial.getDataString()); // whole, hyphens and all
    }

    @Test
    public void moreThanFiveOptionsOpenEveryOptionOnItsOwnScreen() throws IOException {
        // Seven ids, more than the five shown inline, so option_view is visible.
        int[] ids = {1, 5, 10, 15, 20, 25, 30};
        DetailActivity a = carDetail("[1,5,10,15,20,25,30]");
        View all = a.findViewById(R.id.option_view);
        assertEquals(View.VISIBLE, all.getVisibility());

        all.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertStarted(OptionsViewActivity.class, intent);
        OptionsViewActivity options = show(OptionsViewActivity.class, intent);
        RecyclerView list = options.findViewById(R.id.recycler);
        List<String> shown = new ArrayList<>(), expected = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            shown.add(text(row(list, i), R.id.name));
            // Each expected name is the string resource that Controller.findOption gives for the
            // id, in the order the ids were given.
            expected.add(a.getString(Controller.findOption(ids[i]).getResValue()));
        }
        assertEquals(expected, shown);
        assertEquals(ids.length, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingThePhotoOpensItZoomed() throws IOException {
        DetailActivity a = carDetail("[]");
        // "1 - 1" means the first of one image.
        assertEquals("1 - 1", text(a, R.id.indicator));
        ViewPager pager = a.findViewById(R.id.pager);
        // The pager builds its page asynchronously, so the image view exists only after this wait.
        idleUntil(() -> pager.getChildCount() == 1);

        pager.getChildAt(0).findViewById(R.id.image).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertStarted(ZoomableImageActivity.class, intent);
        // The extra holds the image's full URL.
        assertEquals("http://media.example/storage/posts/cars/1_image1.jpg", intent.getStringExtra("url"));
        ImageView image = show(ZoomableImageActivity.class, intent).findViewById(R.id.image);
        // The zoomable image loads asynchronously, so the drawable is checked once it has
        // appeared.
        idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }
}

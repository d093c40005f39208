/*
 * Uploads three cars that differ in category, subcategory or price, then drives
 * SearchOptionsActivity. The test picks brand and model from a dialog list, types a minimum price
 * and taps search. It checks that SearchActivity lists only the matching car and passes that car
 * on to DetailActivity. The second test checks that the year dialog refuses out-of-range years and
 * stays open until a valid range is given.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.models.Car;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Search from the options screen to the results. */
public class SearchTest extends AppTestBase {

    /**
     * Makes a variant of the CAR template by plain text replacement of the category pair and the
     * price literal. For example, car(2, 4, 15000) turns "cat_id":1,"sub_cat_id":1 into
     * "cat_id":2,"sub_cat_id":4 and 1234567 into 15000. If CAR's text changes, these replace calls
     * do nothing.
     */
    private static String car(int cat, int subcat, int price) {
        return String.format(CAR, "[]").replace("\"cat_id\":1,\"sub_cat_id\":1", "\"cat_id\":" + cat + ",\"sub_cat_id\":" + subcat)
                .replace("1234567", String.valueOf(price));
    }

    @Test
    public void searchSendsTheChosenFiltersAndListsOnlyTheMatches() throws IOException {
        String token = signIn("seller").getToken();
        cacheBrands();
        // Only car(1, 1, 15000) should be found: this 9000 car is below the 12500 minimum, and
        // car(2, 4, ...) is another brand.
        upload(token, car(1, 1, 9000));
        upload(token, car(1, 1, 15000));
        upload(token, car(2, 4, 15000));
        SearchOptionsActivity a = show(SearchOptionsActivity.class, new Intent());

        a.findViewById(R.id.mark_content).performClick();
        // The same dialog list is tapped twice: the first row picks the brand, after which the
        // list shows models and the first row picks the model.
        row(dialogRecycler(), 0).performClick();    // Toyota
        row(dialogRecycler(), 0).performClick();    // Camry
        assertEquals("Toyota, Camry", text(a, R.id.mark_text));
        a.findViewById(R.id.price_content).performClick();
        Dialog price = dialog();
        EditText min = price.findViewById(R.id.min);
        type(min, "12500");
        // The field groups the typed digits with a space, yet the summary below shows the plain
        // 12500, with 0 for the empty maximum.
        assertEquals("12 500", min.getText().toString());
        price.findViewById(R.id.card_ok).performClick();
        assertEquals("12500 - 0", text(a, R.id.price_text));
        a.findViewById(R.id.card_search).performClick();

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertStarted(SearchActivity.class, intent);
        SearchActivity results = show(SearchActivity.class, intent);
        RecyclerView list = results.findViewById(R.id.recycler);
        // Counts only once the adapter exists; a single row means the brand, model and minimum
        // price were all applied.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertStarted(DetailActivity.class, detail);
        Car car = detail.getParcelableExtra("data");
        assertEquals(15000, car.getPrice());
        assertEquals("Camry", car.getSubCategory().getName());
    }

    @Test
    public void yearDialogRefusesYearsOutside1990To2020AndStaysOpen() {
        SearchOptionsActivity a = show(SearchOptionsActivity.class, new Intent());
        a.findViewById(R.id.year_content).performClick();
        Dialog years = dialog();
        EditText min = years.findViewById(R.id.min), max = years.findViewById(R.id.max);
        String wrong = a.getString(R.string.wrong_year);
        // The third pair is refused because "202" is not a four-digit year in range.
        String[][] refused = {{"1989", "2020"}, {"1990", "2021"}, {"1990", "202"}};
        for (String[] range : refused) {
            min.setText(range[0]);
            max.setText(range[1]);
            // Counts toasts rather than only reading the latest text, because the previous round's
            // identical toast would otherwise pass the check.
            int toasts = shadowOf(app()).getShownToasts().size();
            years.findViewById(R.id.card_ok).performClick();
            assertEquals(toasts + 1, shadowOf(app()).getShownToasts().size());
            assertEquals(wrong, ShadowToast.getTextOfLatestToast());
            assertTrue(years.isShowing());
        }
        min.setText("1990");
        max.setText("2020");
        years.findViewById(R.id.card_ok).performClick();
        assertFalse(years.isShowing());
        assertEquals("1990 - 2020", text(a, R.id.year_text));
    }
}

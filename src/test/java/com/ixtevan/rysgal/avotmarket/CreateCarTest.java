/*
 * Robolectric tests of CreateCarActivity, a ViewFlipper wizard. Tapping a row on each step's list
 * picks a value, and the details step takes photos, price, description, year and phone before
 * car_send posts the listing. The first test reads the stored car back through the API and the
 * seller's own listings. The next two check that bad or empty fields get helper texts and toasts
 * and that the public car list stays empty. The last checks the price suffix and the phone mask as
 * the fields gain and lose focus.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.models.Car;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.List;

/** Posting a car, and the checks and formats of its fields. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCarTest extends AppTestBase {

    @Test
    public void postingACarStoresItWithTheChosenFields() throws IOException {
        String token = signIn("seller").getToken();
        cacheBrands();
        CreateCarActivity a = show(CreateCarActivity.class, new Intent());
        ViewFlipper flipper = a.findViewById(R.id.flipper);

        // Each comment names the value a tap picks, with its stored id in brackets. The assertion
        // after car_send checks those ids in the same order.
        row(a, R.id.brand_recycler, 0).performClick();          // Toyota
        row(dialogRecycler(), 1).performClick();                 // Corolla
        row(a, R.id.body_recycler, 4).performClick();           // jeep (5)
        row(a, R.id.color_recycler, 1).performClick();          // black (2)
        // city picks row 3 of place_recycler, then the city named by birata; the region stored is
        // 20.
        city(a.findViewById(R.id.place_recycler), 3, R.string.birata); // 20
        row(a, R.id.condition_recycler, 3).performClick();      // newest (4)
        row(a, R.id.motor_recycler, 0).performClick();          // 1.0 (1)
        ViewGroup exterior = row(a, R.id.options_recycler, 0).findViewById(R.id.options);
        // Child indexes are 0-based, so child 1 is option 2 and child 4 is option 5.
        exterior.getChildAt(1).performClick();                   // option 2
        exterior.getChildAt(4).performClick();                   // option 5
        a.findViewById(R.id.option_next).performClick();
        // option_next leaves the options step, and the flipper then shows child 7, the details
        // step.
        assertEquals(7, flipper.getDisplayedChild());

        pickPhoto(a);
        // One picked photo gives one image row, and later one image on the stored car.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.image_recycler)).getAdapter().getItemCount());
        type(a, R.id.price_field, "25000");
        type(a, R.id.description_field, "Одна хозяйка");
        type(a, R.id.year_field, "2015");
        type(a, R.id.phone_field, "1234567");
        a.findViewById(R.id.credit_checkbox).performClick();
        a.findViewById(R.id.car_send).performClick();
        assertStarted(Category2Activity.class, started(a));

        Car car = firstCar();
        assertEquals("Toyota", car.getCat().getName());
        assertEquals("Corolla", car.getSubCategory().getName());
        // credit is 1 because credit_checkbox was clicked, and exchange is 0 because its box was
        // left alone.
        assertEquals(List.of(5, 2, 20, 4, 1, 25000, 1, 0, 1), List.of(car.getBody(), car.getColor(), car.getRegion(),
                car.getCondition(), car.getMotor(), car.getPrice(), car.getCredit(), car.getExchange(), car.getImages().size()));
        assertEquals("2015", car.getSene());
        assertEquals("Одна хозяйка", car.getText());
        // The typed 1234567 is shown through the mask as "+993 61 234567" and stored without
        // spaces.
        assertEquals("+99361234567", car.getPhone());
        assertEquals(2, car.getOptions().size());
        // The second stored option has id 5, from tapping child 4 above.
        assertEquals(5, car.getOptions().get(1).getId());
        // The seller's own listings, fetched with the same token, hold exactly this one car.
        assertEquals(1, Controller.getApi().own(token).execute().body().getSortedCars().size());
    }

    @Test
    public void badFieldsGetTheirHelperTextsAndToastsAndNothingIsSent() throws IOException {
        signIn("seller");
        CreateCarActivity a = show(CreateCarActivity.class, new Intent());
        // Each value is one the form refuses: a 900 price, a two-letter description, year 1799 and
        // only six phone digits.
        type(a, R.id.price_field, "900");
        type(a, R.id.description_field, "ок");
        type(a, R.id.year_field, "1799");
        type(a, R.id.phone_field, "123456");
        a.findViewById(R.id.car_send).performClick();
        idle();

        // assertRefused pairs each layout id with the string at the same index in the second
        // array.
        assertRefused(a, new int[] {R.id.price_layout, R.id.description_layout, R.id.year_layout, R.id.phone_layout},
                new int[] {R.string.wrong_price, R.string.wrong_description, R.string.wrong_year, R.string.wrong_phone});
        // Nothing reached the server: the public car list is empty.
        assertTrue(Controller.getApi().cars().execute().body().getSortCars().isEmpty());
    }

    @Test
    public void aPriceLeftEmptyIsRefusedThoughItShowsTheSuffix() throws IOException {
        signIn("seller");
        CreateCarActivity a = show(CreateCarActivity.class, new Intent());
        ((ViewFlipper) a.findViewById(R.id.flipper)).setDisplayedChild(7); // the details step
        pickPhoto(a);
        // The price field can still show its " TMT" suffix here, yet it must be refused as empty.
        leavePriceEmpty(a);
        type(a, R.id.description_field, "Одна хозяйка");
        type(a, R.id.year_field, "2015");
        type(a, R.id.phone_field, "1234567");
        a.findViewById(R.id.car_send).performClick();

        // The helper text is set as soon as send is clicked, so it is checked before idling.
        assertEquals(a.getString(R.string.wrong_price), helper(a, R.id.price_layout));
        // Idling lets any upload that had started reach the server before the list is read.
        idle();
        assertTrue(Controller.getApi().cars().execute().body().getSortCars().isEmpty());
    }

    @Test
    public void priceGetsTmtWhenLeftAndThePhoneMaskStopsAtItsLastSlot() {
        CreateCarActivity a = show(CreateCarActivity.class, new Intent());
        ((ViewFlipper) a.findViewById(R.id.flipper)).setDisplayedChild(7); // the details step
        EditText price = a.findViewById(R.id.price_field);
        EditText phone = a.findViewById(R.id.phone_field);
        price.requestFocus();
        type(price, "25000");
        phone.requestFocus();
        // When price loses focus, " TMT" is added to what was typed. Focusing it again strips the
        // suffix back to the bare number.
        assertEquals("25000 TMT", price.getText().toString());
        price.requestFocus();
        assertEquals("25000", price.getText().toString());

        // The mask supplies "+993 6" and puts the first typed digit after it, so typing "1" shows
        // "+993 61".
        type(phone, "1");
        assertEquals("+993 61", phone.getText().toString());
        // Only six digit slots remain after "61", so "234567" fills them and the trailing "8" is
        // dropped.
        type(phone, "2345678");
        assertEquals("+993 61 234567", phone.getText().toString());
    }
}

/*
 * Robolectric tests of CreatePartActivity, whose ViewFlipper steps take a region, brand, model and
 * part type before the details step. For disks, two extra steps ask for the disk type and the
 * diameter. The first test reads the posted part back through the public parts list and the
 * seller's own listings. The other two show that bad or empty fields get their helper texts and
 * toasts and that the part list stays empty.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ViewFlipper;

import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.models.Part;
import com.ixtevan.rysgal.avotmarket.models.PartSubType;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.List;

/** Posting a part (disks go through disk type and diameter), and PartValid. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePartTest extends AppTestBase {

    @Test
    public void disksGoThroughDiskTypeAndDiameterAndTheUploadedPartCarriesThem() throws IOException {
        String token = signIn("seller").getToken();
        cacheBrands();
        CreatePartActivity a = show(CreatePartActivity.class, new Intent());
        ViewFlipper flipper = a.findViewById(R.id.flipper);

        // city picks row 2 of place_recycler and the city named by bayramaly; the region stored is
        // 17.
        city(a.findViewById(R.id.place_recycler), 2, R.string.bayramaly); // 17
        row(a, R.id.brand_recycler, 1).performClick();                      // Lexus
        row(dialogRecycler(), 0).performClick();                             // GX 460
        // Picking disks sends the flipper to child 7 for disk type. A disk type leads to child 8
        // for diameter, and a diameter returns to child 6, the details step.
        row(a, R.id.part_type_recycler, 2).performClick();                  // Диски (3)
        assertEquals(7, flipper.getDisplayedChild());
        row(a, R.id.disk_type_recycler, 2).performClick();                  // кованные (3)
        assertEquals(8, flipper.getDisplayedChild());
        row(a, R.id.disk_diameter_recycler, 5).performClick();              // R17 (6)
        assertEquals(6, flipper.getDisplayedChild());

        pickPhoto(a);
        type(a, R.id.price_field, "9000");
        type(a, R.id.description_field, "Комплект дисков");
        type(a, R.id.phone_field, "1234567");
        // Sets exchange to 1 on the stored part.
        a.findViewById(R.id.exchange_checkbox).performClick();
        a.findViewById(R.id.car_send).performClick();
        assertStarted(Category2Activity.class, started(a));

        Part part = Controller.getApi().parts().execute().body().getSortParts().get(0);
        assertEquals("Lexus", part.getCat().getName());
        assertEquals("GX 460", part.getSubCategory().getName());
        PartSubType types = part.getParttype();
        // In order: part type 3, disk type 3, disk size 6, region 17, price 9000, exchange 1 and
        // one image.
        assertEquals(List.of(3, 3, 6, 17, 9000, 1, 1), List.of(types.getType(), types.getDisk_type(), types.getDisk_size(),
                part.getRegion(), part.getPrice(), part.getExchange(), part.getImages().size()));
        assertEquals("Комплект дисков", part.getText());
        assertEquals(1, Controller.getApi().own(token).execute().body().getSortedParts().size());
    }

    @Test
    public void badFieldsGetTheirHelperTextsAndToastsAndNothingIsSent() throws IOException {
        signIn("seller");
        CreatePartActivity a = show(CreatePartActivity.class, new Intent());
        // Price 90, a two-letter description and a two-digit phone are all refused.
        type(a, R.id.price_field, "90");
        type(a, R.id.description_field, "ок");
        type(a, R.id.phone_field, "12");
        a.findViewById(R.id.car_send).performClick();
        idle();

        assertRefused(a, new int[] {R.id.price_layout, R.id.description_layout, R.id.phone_layout},
                new int[] {R.string.wrong_price, R.string.wrong_part_desc, R.string.wrong_phone});
        assertTrue(Controller.getApi().parts().execute().body().getData().isEmpty());
    }

    @Test
    public void aPriceLeftEmptyIsRefusedThoughItShowsTheSuffix() throws IOException {
        signIn("seller");
        CreatePartActivity a = show(CreatePartActivity.class, new Intent());
        ((ViewFlipper) a.findViewById(R.id.flipper)).setDisplayedChild(6); // photos, price, description, phone
        // A photo is picked so that only the empty price is left to refuse the post.
        pickPhoto(a);
        leavePriceEmpty(a);
        type(a, R.id.description_field, "Комплект дисков");
        type(a, R.id.phone_field, "1234567");
        a.findViewById(R.id.car_send).performClick();

        // The helper text is set when send is clicked, before any idling.
        assertEquals(a.getString(R.string.wrong_price), helper(a, R.id.price_layout));
        idle();
        assertTrue(Controller.getApi().parts().execute().body().getData().isEmpty());
    }
}

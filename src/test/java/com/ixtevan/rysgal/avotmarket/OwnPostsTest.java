/*
 * Fills the server with one car from another user, then a car and a part from "seller", and opens
 * OwnPostsActivity. It checks that only the seller's posts fill the two lists and that the
 * add-post dialog leads to the create-car and create-part screens. Finally it stops the server and
 * checks that a new instance still shows the cached car with a network-error toast.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The signed-in user's own posts, and the way to add one. */
public class OwnPostsTest extends AppTestBase {

    @Test
    public void ownPostsListTheUsersCarsAndPartsAndOpenTheCreateScreens() throws IOException {
        // This car belongs to another user; the count of exactly one car below shows it is left
        // out.
        upload(signIn("other").getToken(), String.format(CAR, "[]"));
        String token = signIn("seller").getToken();
        upload(token, String.format(CAR, "[]"));
        // Category 2 and subcategory 4 are expected to read "Lexus, GX 460" in the parts list.
        upload(token, "{\"type\":2,\"cat_id\":2,\"sub_cat_id\":4,\"price\":\"900\",\"region_id\":1,"
                + "\"parttypes\":{\"parttype_id\":1}}");

        OwnPostsActivity a = show(OwnPostsActivity.class, new Intent());
        RecyclerView cars = a.findViewById(R.id.cars_recycler);
        RecyclerView parts = a.findViewById(R.id.parts_recycler);
        // Waits for both lists together; if the other user's car were shown, the car count would
        // be 2 and this wait would not end.
        idleUntil(() -> cars.getAdapter().getItemCount() == 1 && parts.getAdapter().getItemCount() == 1);
        assertEquals("Toyota, Camry", text(row(cars, 0), R.id.post_name));
        assertEquals(a.getString(R.string.cheked_now), text(row(cars, 0), R.id.post_price));
        assertEquals("Lexus, GX 460", text(row(parts, 0), R.id.post_name));

        a.findViewById(R.id.add_post).performClick();
        dialog().findViewById(R.id.car).performClick();
        assertStarted(CreateCarActivity.class, shadowOf(a).getNextStartedActivity());
        // The dialog closes when a choice is made, so add_post is tapped again before choosing a
        // part.
        a.findViewById(R.id.add_post).performClick();
        dialog().findViewById(R.id.part).performClick();
        assertStarted(CreatePartActivity.class, shadowOf(a).getNextStartedActivity());

        // with the server down the cached list is shown
        server.stop();
        // A new activity makes the load run again with no server, so the single row has to come
        // from the cache.
        OwnPostsActivity offline = show(OwnPostsActivity.class, new Intent());
        RecyclerView cached = offline.findViewById(R.id.cars_recycler);
        idleUntil(() -> cached.getAdapter().getItemCount() == 1);
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}

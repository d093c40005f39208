/*
 * Supplies the fixed set of vehicle body kinds, each built from a numeric id, a string resource
 * and a drawable resource. The seven instances are created once when the class loads, and
 * getBodyList hands them out in id order 1 to 7.
 */
package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Body;

import java.util.ArrayList;

public class Bodies {
    private static Body Sedan = new Body(1, R.string.sedan, R.drawable.sedan);
    private static Body Wagon = new Body(2, R.string.wagon, R.drawable.wagon);
    private static Body Pickup = new Body(3, R.string.pikap, R.drawable.pickup);
    private static Body Coupe = new Body(4, R.string.kupe, R.drawable.coupe);
    private static Body Jeep = new Body(5, R.string.jeep, R.drawable.jeep);
    private static Body Van = new Body(6, R.string.wan, R.drawable.van);
    private static Body SPEC = new Body(7, R.string.spectehnika, R.drawable.spec);

    /**
     * Builds a new list on each call, so callers may reorder or trim it freely, but the Body
     * objects inside are the shared static instances.
     */
    public static ArrayList<Body> getBodyList() {
        ArrayList<Body> bodies = new ArrayList<>();
        bodies.add(Sedan);
        bodies.add(Wagon);
        bodies.add(Pickup);
        bodies.add(Coupe);
        bodies.add(Jeep);
        bodies.add(Van);
        bodies.add(SPEC);
        return bodies;
    }
}

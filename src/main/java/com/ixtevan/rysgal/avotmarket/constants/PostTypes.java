/*
 * Defines four PostFormat values, ids 1 to 4, each with a string resource and two drawable
 * resources, and lists them in id order.
 */
package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.PostFormat;

import java.util.ArrayList;

public class PostTypes {


    /**
     * PURE passes 0 as its last argument where the other three pass a drawable resource.
     */
    private static PostFormat PURE = new PostFormat(1,R.string.pure,R.drawable.car,0);
    private static PostFormat URGENT = new PostFormat(2,R.string.urgent,R.drawable.parts, R.drawable.urgent);
    private static PostFormat FIX = new PostFormat(3,R.string.fixed,R.drawable.banner, R.drawable.pin);
    private static PostFormat VIP = new PostFormat(4,R.string.vip,R.drawable.cars, R.drawable.vip);

    /**
     * A new list per call, but holding the same four shared instances.
     */
    public static ArrayList<PostFormat> getPostTypesList(){
        ArrayList<PostFormat> arrayList = new ArrayList<PostFormat>();
        arrayList.add(PURE);
        arrayList.add(URGENT);
        arrayList.add(FIX);
        arrayList.add(VIP);
        return  arrayList;
    }

}

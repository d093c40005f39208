/*
 * Holds the six part categories, ids 1 to 6 with Russian labels written inline, in one static list
 * shared across the process; getTypes hands out that same list, and setTypes swaps in a
 * replacement.
 */
package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.models.PartType;

import java.util.ArrayList;

public class PartTypes {


    private static ArrayList<PartType> types = new ArrayList<>();

    static {
        types.add(new PartType(1,"Продажа запчастей"));
        types.add(new PartType(2,"Шины"));
        types.add(new PartType(3,"Диски"));
        types.add(new PartType(4,"Аксессуары и мультимедиа"));
        types.add(new PartType(5,"Расходники"));
        types.add(new PartType(6,"Авто на запчасти"));
    }

    public static ArrayList<PartType> getTypes() {
        return types;
    }

    public static void setTypes(ArrayList<PartType> types) {
        PartTypes.types = types;
    }
}

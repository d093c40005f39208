/*
 * Keeps four tire seasons with Russian labels in one static list shared process-wide; their ids
 * run 6 to 9, not from 1, and setTypes replaces the list everyone gets from getTypes.
 */
package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.models.TireSeason;

import java.util.ArrayList;

public class TireTypes {

    private static ArrayList<TireSeason> types = new ArrayList<>();

    static {
        types.add(new TireSeason(6,"летние"));
        types.add(new TireSeason(7,"зимние"));
        types.add(new TireSeason(8,"всесезонные"));
        types.add(new TireSeason(9,"шипованные"));
    }

    public static ArrayList<TireSeason> getTypes() {
        return types;
    }

    public static void setTypes(ArrayList<TireSeason> types) {
        TireTypes.types = types;
    }
}

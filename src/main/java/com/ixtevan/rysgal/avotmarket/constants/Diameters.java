package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.models.Diameter;

import java.util.ArrayList;

public class Diameters {
    private static ArrayList<Diameter> diameters = new ArrayList<>();

    static {
        diameters.add(new Diameter(1, "R12"));
        diameters.add(new Diameter(2, "R13"));
        diameters.add(new Diameter(3, "R14"));
        diameters.add(new Diameter(4, "R15"));
        diameters.add(new Diameter(5, "R16"));
        diameters.add(new Diameter(6, "R17"));
        diameters.add(new Diameter(7, "R18"));
        diameters.add(new Diameter(8, "R19"));
        diameters.add(new Diameter(9, "R20"));
        diameters.add(new Diameter(10, "R21"));
        diameters.add(new Diameter(11, "R22"));
        diameters.add(new Diameter(12, "R23"));
        diameters.add(new Diameter(13, "R24"));
        diameters.add(new Diameter(14, "R25"));
        diameters.add(new Diameter(15, "R26"));
    }

    /**
     * Returns the single static list itself rather than a copy, so any add or remove by a caller
     * changes what every later caller sees.
     */
    public static ArrayList<Diameter> getDiameters() {
        return diameters;
    }
}

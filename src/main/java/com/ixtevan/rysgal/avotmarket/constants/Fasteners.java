package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.models.PCD;

import java.util.ArrayList;

public class Fasteners {
    private static ArrayList<PCD> data = new ArrayList<>();

    static {
        // Ids rise with list order but skip 20, so an id equals its index plus one up to 5x127 and
        // its index plus two from 5x130 onward; for example id 21 sits at index 19, so lookups
        // must match on id, not on index.
        data.add(new PCD(1, "3x98"));
        data.add(new PCD(2, "3x112"));
        data.add(new PCD(3, "4x100"));
        data.add(new PCD(4, "4x108"));
        data.add(new PCD(5, "4x110"));
        data.add(new PCD(6, "4x114.3"));
        data.add(new PCD(7, "4x98"));
        data.add(new PCD(8, "5x98"));
        data.add(new PCD(9, "5x100"));
        data.add(new PCD(10, "5x105"));
        data.add(new PCD(11, "5x108"));
        data.add(new PCD(12, "5x110"));
        data.add(new PCD(13, "5x112"));
        data.add(new PCD(14, "5x114.3"));
        data.add(new PCD(15, "5x115"));
        data.add(new PCD(16, "5x118"));
        data.add(new PCD(17, "5x120"));
        data.add(new PCD(18, "5x120.65"));
        data.add(new PCD(19, "5x127"));
        data.add(new PCD(21, "5x130"));
        data.add(new PCD(22, "5x135"));
        data.add(new PCD(23, "5x139.7"));
        data.add(new PCD(24, "5x150"));
        data.add(new PCD(25, "5x160"));
        data.add(new PCD(26, "5x160.5"));
        data.add(new PCD(27, "5x165"));
        data.add(new PCD(28, "5x165.1"));
        data.add(new PCD(29, "6x108"));
        data.add(new PCD(30, "6x114.3"));
        data.add(new PCD(31, "6x120"));
        data.add(new PCD(32, "6x127"));
        data.add(new PCD(33, "6x130"));
        data.add(new PCD(34, "6x135"));
        data.add(new PCD(35, "6x138"));
        data.add(new PCD(36, "6x139"));
        data.add(new PCD(37, "6x139.7"));
        data.add(new PCD(38, "6x150"));
        data.add(new PCD(39, "6x180"));
        data.add(new PCD(40, "8x165.1"));
        data.add(new PCD(41, "8x170"));
    }

    /**
     * Returns the shared list itself, so edits made by one caller are seen by every other caller.
     */
    public static ArrayList<PCD> getData() {
        return data;
    }

    /**
     * Swaps in a different list for all later getData calls; the argument is stored as given, so a
     * null passed here is what getData then returns.
     */
    public static void setData(ArrayList<PCD> data) {
        Fasteners.data = data;
    }
}

/*
 * Provides 50 tire width choices as Width entries with sequential ids 1 to 50 and inline text
 * labels, built once in a static initializer into a single list. getData returns that same list to
 * every caller, so an edit made by one caller is seen by all, and setData replaces it for every
 * later getData call.
 */
package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.models.Width;

import java.util.ArrayList;

public class TireWidth {

    private static ArrayList<Width> data = new ArrayList<>();

    static {
        // Ids 1 to 27 are millimetre widths, rising by 10 from 105 to 325 and then 345, 355, 375
        // and 395; the id is the position plus one, so id 10 is 195 мм at index 9.
        data.add(new Width(1,"105 мм"));
        data.add(new Width(2,"115 мм"));
        data.add(new Width(3,"125 мм"));
        data.add(new Width(4,"135 мм"));
        data.add(new Width(5,"145 мм"));
        data.add(new Width(6,"155 мм"));
        data.add(new Width(7,"165 мм"));
        data.add(new Width(8,"175 мм"));
        data.add(new Width(9,"185 мм"));
        data.add(new Width(10,"195 мм"));

        data.add(new Width(11,"205 мм"));
        data.add(new Width(12,"215 мм"));
        data.add(new Width(13,"225 мм"));
        data.add(new Width(14,"235 мм"));
        data.add(new Width(15,"245 мм"));
        data.add(new Width(16,"255 мм"));
        data.add(new Width(17,"265 мм"));
        data.add(new Width(18,"275 мм"));
        data.add(new Width(19,"285 мм"));
        data.add(new Width(20,"295 мм"));

        data.add(new Width(21,"305 мм"));
        data.add(new Width(22,"315 мм"));
        data.add(new Width(23,"325 мм"));
        data.add(new Width(24,"345 мм"));
        data.add(new Width(25,"355 мм"));
        data.add(new Width(26,"375 мм"));
        data.add(new Width(27,"395 мм"));
        // From id 28 the labels switch to inches, 7 to 9.5 and then 24 to 42, so comparing by id
        // does not compare physical width across the two units.
        data.add(new Width(28,"7 дюймов"));
        data.add(new Width(29,"7.5 дюймов"));
        data.add(new Width(30,"8 дюймов"));

        data.add(new Width(31,"8.5 дюймов"));
        data.add(new Width(32,"8.75 дюймов"));
        data.add(new Width(33,"9.5 дюймов"));
        data.add(new Width(34,"24 дюймов"));
        data.add(new Width(35,"25 дюймов"));
        data.add(new Width(36,"26 дюймов"));
        data.add(new Width(37,"27 дюймов"));
        data.add(new Width(38,"29 дюймов"));
        data.add(new Width(39,"30 дюймов"));
        data.add(new Width(40,"31 дюймов"));

        data.add(new Width(41,"32 дюймов"));
        data.add(new Width(42,"33 дюймов"));
        data.add(new Width(43,"34 дюймов"));
        data.add(new Width(44,"35 дюймов"));
        data.add(new Width(45,"36 дюймов"));
        data.add(new Width(46,"37 дюймов"));
        data.add(new Width(47,"38 дюймов"));
        data.add(new Width(48,"39 дюймов"));
        data.add(new Width(49,"40 дюймов"));
        data.add(new Width(50,"42 дюймов"));
    }

    public static ArrayList<Width> getData() {
        return data;
    }

    public static void setData(ArrayList<Width> data) {
        TireWidth.data = data;
    }
}

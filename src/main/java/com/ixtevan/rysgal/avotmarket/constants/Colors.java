package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Color;

import java.util.ArrayList;

public class Colors {

    /**
     * Returns 22 entries whose order is not their id order: the entry with id 4 comes first and id
     * 1 fourth, then ids 5 to 22 follow in sequence, so a position in the list cannot be used as
     * an id.
     */
    public static ArrayList<Color> getColorList() {
        ArrayList<Color> colors = new ArrayList<>();
        // Fresh Color objects are made on each call, so instances from two calls are distinct
        // objects even when their ids match.
        colors.add(new Color(4, R.string.seryy, R.color.seryy));
        colors.add(new Color(2, R.string.cerny, R.color.cerny));
        colors.add(new Color(3, R.string.belyy, R.color.belyy));
        colors.add(new Color(1, R.string.serebristy, R.color.serebristy));
        colors.add(new Color(5, R.string.bezhewyy, R.color.bezhewyy));
        colors.add(new Color(6, R.string.berezowy, R.color.berezowy));
        colors.add(new Color(7, R.string.bordowyy, R.color.bordowyy));
        colors.add(new Color(8, R.string.bronza, R.color.bronza));
        colors.add(new Color(9, R.string.wishnya, R.color.wishnya));
        colors.add(new Color(10, R.string.goluboy, R.color.goluboy));
        colors.add(new Color(11, R.string.zheltyy, R.color.zheltyy));
        colors.add(new Color(12, R.string.zelenyy, R.color.zelenyy));
        colors.add(new Color(13, R.string.zolotistyy, R.color.zolotistyy));
        colors.add(new Color(14, R.string.koricniwyy, R.color.koricniwyy));
        colors.add(new Color(15, R.string.krasnyy, R.color.krasnyy));
        colors.add(new Color(16, R.string.oranzhewyy, R.color.oranzhewyy));
        colors.add(new Color(17, R.string.rozowyy, R.color.rozowyy));
        colors.add(new Color(18, R.string.siniy, R.color.siniy));
        colors.add(new Color(19, R.string.sireniwyy, R.color.sireniwyy));
        colors.add(new Color(20, R.string.fioletowyy, R.color.fioletowyy));
        colors.add(new Color(21, R.string.hameleon, R.color.hameleon));
        colors.add(new Color(22, R.string.baklazhan, R.color.baklazhan));

        return colors;
    }
}

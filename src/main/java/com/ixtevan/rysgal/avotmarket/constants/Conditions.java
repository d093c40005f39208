package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Condition;

import java.util.ArrayList;

public class Conditions {
    private static Condition good = new Condition(1, R.string.condition_good);
    private static Condition ideal = new Condition(2, R.string.condition_ideal);
    private static Condition damage = new Condition(3, R.string.condition_damage);
    private static Condition newest = new Condition(4, R.string.condition_newest);

    public static ArrayList<Condition> getAllConditions() {
        ArrayList<Condition> conditions = new ArrayList<>();
        conditions.add(good);
        conditions.add(ideal);
        conditions.add(damage);
        conditions.add(newest);
        return conditions;
    }

    /**
     * Compares the argument against each instance's id in turn; any id outside 1 to 4, such as 0
     * or 7, falls through to the good condition, so an unknown value is treated as id 1 rather
     * than failing.
     */
    public static Condition checkCondition(int condition) {
        if (condition == good.getId())
            return good;
        else if (condition == ideal.getId())
            return ideal;
        else if (condition == damage.getId())
            return damage;
        else if (condition == newest.getId())
            return newest;
        else
            return good;

    }
}

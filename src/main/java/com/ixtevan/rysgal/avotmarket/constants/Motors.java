package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.models.Motor;

import java.util.ArrayList;

public class Motors {

    private static ArrayList<Motor> motors = new ArrayList<>();

    static {
        motors.add(new Motor(1,"1.0"));
        motors.add(new Motor(2,"1.1"));
        motors.add(new Motor(3,"1.2"));
        motors.add(new Motor(4,"1.3"));
        motors.add(new Motor(5,"1.4"));
        motors.add(new Motor(6,"1.5"));
        motors.add(new Motor(7,"1.6"));
        motors.add(new Motor(8,"1.7"));
        motors.add(new Motor(9,"1.8"));
        motors.add(new Motor(10,"1.9"));
        motors.add(new Motor(11,"2.0"));
        motors.add(new Motor(12,"2.1"));
        motors.add(new Motor(13,"2.2"));
        motors.add(new Motor(14,"2.3"));
        motors.add(new Motor(15,"2.4"));
        motors.add(new Motor(16,"2.5"));
        motors.add(new Motor(17,"2.6"));
        motors.add(new Motor(18,"2.7"));
        motors.add(new Motor(19,"2.8"));
        motors.add(new Motor(20,"2.9"));
        motors.add(new Motor(21,"3.0"));
        motors.add(new Motor(22,"3.1"));
        motors.add(new Motor(23,"3.2"));
        motors.add(new Motor(24,"3.3"));
        motors.add(new Motor(25,"3.4"));
        // Ids run 1 to 25 for 1.0 to 3.4 and then resume at 27, so id 26 matches nothing, and from
        // 3.5 onward an id is its list index plus two.
        motors.add(new Motor(27,"3.5"));
        motors.add(new Motor(28,"3.6"));
        motors.add(new Motor(29,"3.7"));
        motors.add(new Motor(30,"3.8"));
        motors.add(new Motor(31,"3.9"));
        motors.add(new Motor(32,"4.0"));
        motors.add(new Motor(33,"4.1"));
        motors.add(new Motor(34,"4.2"));
        motors.add(new Motor(35,"4.3"));
        motors.add(new Motor(36,"4.4"));
        motors.add(new Motor(37,"4.5"));
        motors.add(new Motor(38,"4.6"));
        motors.add(new Motor(39,"4.7"));
        motors.add(new Motor(40,"4.8"));
        motors.add(new Motor(41,"4.9"));
        motors.add(new Motor(42,"5.0"));
    }

    /**
     * Returns the shared list, not a copy, so changes made through it also change what findMotor
     * searches.
     */
    public static ArrayList<Motor> getMotors() {
        return motors;
    }

    /**
     * Scans the list in order and returns the first id match; an id with no entry, such as 26 or
     * 0, gives null, so callers must check the result before using it.
     */
    public static Motor findMotor(int id) {
        for (Motor motor : motors) if (id == motor.getId()) return motor;
        return null;
    }
}

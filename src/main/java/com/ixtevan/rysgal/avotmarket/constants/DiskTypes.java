package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.models.Disk;

import java.util.ArrayList;

public class DiskTypes {

    private static ArrayList<Disk> types = new ArrayList<>();

    static {
        types.add(new Disk(1,"литые (легковесные)"));
        types.add(new Disk(2,"штампованные (железные)"));
        types.add(new Disk(3,"кованные"));
        types.add(new Disk(4,"кованно-литые"));
        types.add(new Disk(5,"сборные"));
    }

    public static ArrayList<Disk> getTypes() {
        return types;
    }

    /**
     * Replaces the whole shared list; every later getTypes call returns the new one.
     */
    public static void setTypes(ArrayList<Disk> types) {
        DiskTypes.types = types;
    }


}

package com.ixtevan.rysgal.avotmarket.models;

/**
 * A town; name is a string resource id.
 */
public class Place {
    private int id;
    private int name;

    public Place(int id, int name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }
}

package com.ixtevan.rysgal.avotmarket.models;

/**
 * A car condition; name is a string resource id.
 */
public class Condition {
    private int id;
    private int name;

    public Condition(int id, int name) {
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

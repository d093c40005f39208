/*
 * Pairs a motor id with its display name, set by the constructor and then only read.
 */
package com.ixtevan.rysgal.avotmarket.models;

public class Motor {
    private int id;
    private String name;

    public Motor(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

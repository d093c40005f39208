/*
 * Holds a part type's id and display name; the constructor sets both, and no setter changes them
 * later.
 */
package com.ixtevan.rysgal.avotmarket.models;

public class PartType {
    private int id;
    private String name;

    public PartType(int id, String name) {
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

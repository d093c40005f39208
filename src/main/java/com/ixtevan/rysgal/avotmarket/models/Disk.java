/*
 * Pairs a disk id with its display name, and has no setters to change either.
 */
package com.ixtevan.rysgal.avotmarket.models;

public class Disk {
    private int id;
    private String name;

    public Disk(int id, String name) {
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

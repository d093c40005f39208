package com.ixtevan.rysgal.avotmarket.models;

/**
 * A car colour: name is a string resource id, color a colour resource id.
 */
public class Color {
    private int id;
    private int name;
    private int color;

    public Color(int id, int name, int color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}

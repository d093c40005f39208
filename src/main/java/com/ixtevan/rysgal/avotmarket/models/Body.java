package com.ixtevan.rysgal.avotmarket.models;

/**
 * A car body type: name is a string resource id, image a drawable resource id.
 */
public class Body {
    private int id;
    private int name;
    private int image;

    public Body(int id, int name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}

package com.ixtevan.rysgal.avotmarket.models;

/**
 * A post promotion type: name is a string resource id, image and ico drawable resource ids (ico
 * may be 0).
 */
public class PostFormat {
    private int id;
    private int name;
    private int image;
    private int ico;

    public PostFormat(int id, int name, int image, int ico) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.ico = ico;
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

    public int getIco() {
        return ico;
    }
}

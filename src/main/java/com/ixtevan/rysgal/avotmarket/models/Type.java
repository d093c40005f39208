package com.ixtevan.rysgal.avotmarket.models;

import java.util.ArrayList;

/**
 * A named group of entries; name is a string resource id.
 */
public class Type<T> {
    private int name;
    private ArrayList<T> data;

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }
}

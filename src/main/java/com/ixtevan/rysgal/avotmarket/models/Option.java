package com.ixtevan.rysgal.avotmarket.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A car option. Only the id travels in JSON; resValue is the string resource id of its label and
 * stays 0 for options read from the server.
 */
public class Option implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    private int resValue;

    public Option(int id, int resValue) {
        this.id = id;
        this.resValue = resValue;
    }

    public int getId() {
        return id;
    }

    public int getResValue() {
        return resValue;
    }
}

/*
 * Holds one state entry as Gson parses it: a name, an id and a list of Place objects from the
 * places key, kept in the cities field.
 */
package com.ixtevan.rysgal.avotmarket.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class State {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * The JSON key places fills cities; it is null when the key is absent.
     */
    @SerializedName("places")
    @Expose
    private ArrayList<Place> cities;

    /**
     * Not annotated for Gson like the other fields; it holds an int set only through setResName.
     */
    private int resName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResName() {
        return resName;
    }

    public void setResName(int resName) {
        this.resName = resName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<Place> getCities() {
        return cities;
    }

    public void setCities(ArrayList<Place> cities) {
        this.cities = cities;
    }
}

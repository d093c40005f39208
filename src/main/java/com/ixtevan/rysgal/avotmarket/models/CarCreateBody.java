/*
 * Holds the fields of a car listing sent to the server as JSON. Gson maps each field to the key in
 * its @SerializedName, so brand_id goes out as cat_id, subcat as sub_cat_id, place as region_id
 * and condition as state. Callers fill it through the setters, and nothing here validates or
 * defaults a value. An unset int goes out as 0. An unset String or list is null and is left out of
 * the JSON unless Gson is set to serialize nulls.
 */
package com.ixtevan.rysgal.avotmarket.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarCreateBody {

    @SerializedName("cat_id")
    @Expose
    private int brand_id;
    @SerializedName("sub_cat_id")
    @Expose
    private int subcat;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("body")
    @Expose
    private int body;
    @SerializedName("color")
    @Expose
    private int color;
    @SerializedName("region_id")
    @Expose
    private int place;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * sene is carried as a String here, while price is an int; Product reads the same sene key
     * back as an int.
     */
    @SerializedName("sene")
    @Expose
    private String sene;
    @SerializedName("price")
    @Expose
    private int price;
    /**
     * Sent as a JSON array of the contained ids; null stays null, and an empty list becomes an
     * empty array.
     */
    @SerializedName("options")
    @Expose
    private ArrayList<Integer> options;
    @SerializedName("state")
    @Expose
    private int condition;
    @SerializedName("motor")
    @Expose
    private int motor;
    @SerializedName("credit")
    @Expose
    private int credit;
    @SerializedName("exchange")
    @Expose
    private int exchange;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getMotor() {
        return motor;
    }

    public void setMotor(int motor) {
        this.motor = motor;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public int getSubcat() {
        return subcat;
    }

    public void setSubcat(int subcat) {
        this.subcat = subcat;
    }

    /**
     * Reads the same brand_id field as getBrand_id, so both getter pairs share the one cat_id
     * value.
     */
    public int getCategory() {
        return brand_id;
    }

    /**
     * Overwrites brand_id just as setBrand_id does; whichever setter runs last decides the cat_id
     * sent.
     */
    public void setCategory(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBody() {
        return body;
    }

    public void setBody(int body) {
        this.body = body;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSene() {
        return sene;
    }

    public void setSene(String sene) {
        this.sene = sene;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public ArrayList<Integer> getOptions() {
        return options;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in the
     * serialized body.
     */
    public void setOptions(ArrayList<Integer> options) {
        this.options = options;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }
}

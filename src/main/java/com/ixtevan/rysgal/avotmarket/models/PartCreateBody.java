/*
 * Collects the fields of a new part listing through setters, and Gson serializes the result into
 * the upload's "data" JSON under the annotated keys. Ints that are never set go out as 0, and
 * strings left null are dropped under Gson's default settings. The part subtype object exists from
 * the start, and callers fill it through getPartSubType instead of replacing it.
 */
package com.ixtevan.rysgal.avotmarket.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" part of a part post upload (type 2).
 */
public class PartCreateBody {

    @SerializedName("cat_id")
    @Expose
    private int category;
    @SerializedName("sub_cat_id")
    @Expose
    private int subCategory;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Digits as typed, without the " TMT" suffix.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Sent under region_id, the same key that Part reads back into its region field.
     */
    @SerializedName("region_id")
    @Expose
    private int place;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("credit")
    @Expose
    private int credit;
    @SerializedName("exchange")
    @Expose
    private int exchange;
    @SerializedName("parttypes")
    @Expose
    private PartSubType partSubType = new PartSubType();

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public PartSubType getPartSubType() {
        return partSubType;
    }
}

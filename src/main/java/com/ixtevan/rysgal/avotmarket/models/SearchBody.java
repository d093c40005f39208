/*
 * Collects search filters into the JSON request body Gson builds, and can be passed between
 * screens as a Parcelable. The filters are keyword, place, brand, price and year ranges, car
 * attributes and a nested PartSubType. Price and year bounds are kept as Strings. setMin and
 * setMax strip whitespace, and getMin and getMax return "0" when unset. In the parcel, options and
 * partSubType come before exchange, credit and motor. The Parcel constructor must follow that
 * write order, not the order the fields are declared in.
 */
package com.ixtevan.rysgal.avotmarket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchBody implements Parcelable {


    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("keyword")
    @Expose
    private String keyword;

    @SerializedName("place")
    @Expose
    private int place;

    /**
     * Held as brand but sent under the JSON key cat.
     */
    @SerializedName("cat")
    @Expose
    private int brand;

    @SerializedName("subcat")
    @Expose
    private int subcat;

    /**
     * Kept as a String so formatted input can be stored after setMin removes its spaces.
     */
    @SerializedName("min")
    @Expose
    private String min;

    @SerializedName("max")
    @Expose
    private String max;

    @SerializedName("condition")
    @Expose
    private int condition;

    @SerializedName("body")
    @Expose
    private int body;

    @SerializedName("color")
    @Expose
    private int color;

    @SerializedName("options")
    @Expose
    private ArrayList<Integer> options;

    @SerializedName("exchange")
    @Expose
    private int exchange;

    @SerializedName("credit")
    @Expose
    private int credit;

    @SerializedName("motor")
    @Expose
    private int motor;

    @SerializedName("year_min")
    @Expose
    private String yearMin;

    @SerializedName("year_max")
    @Expose
    private String yearMax;

    /**
     * Starts as an empty PartSubType with all zeros, so the parttypes object is present in the
     * JSON unless setPartSubType(null) is called.
     */
    @SerializedName("parttypes")
    @Expose
    private PartSubType partSubType = new PartSubType();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SearchBody() {
    }

    /**
     * Reads values in writeToParcel order; options and partSubType sit between color and exchange.
     */
    protected SearchBody(Parcel in) {
        this.type = in.readInt();
        this.keyword = in.readString();
        this.place = in.readInt();
        this.brand = in.readInt();
        this.subcat = in.readInt();
        this.min = in.readString();
        this.max = in.readString();
        this.condition = in.readInt();
        this.body = in.readInt();
        this.color = in.readInt();
        // A fresh list is created before readList fills it, so options is never null after a
        // parcel round trip.
        this.options = new ArrayList<Integer>();
        in.readList(this.options, Integer.class.getClassLoader());
        // Uses PartSubType's class loader so its CREATOR can be found; it returns null if null was
        // written.
        this.partSubType = in.readParcelable(PartSubType.class.getClassLoader());
        this.exchange = in.readInt();
        this.credit = in.readInt();
        this.motor = in.readInt();
        this.yearMin = in.readString();
        this.yearMax = in.readString();
    }

    public String getYearMin() {
        return yearMin;
    }

    public void setYearMin(String yearMin) {
        this.yearMin = yearMin;
    }

    public String getYearMax() {
        return yearMax;
    }

    public void setYearMax(String yearMax) {
        this.yearMax = yearMax;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getMotor() {
        return motor;
    }

    public void setMotor(int motor) {
        this.motor = motor;
    }

    public int getSubcat() {
        return subcat;
    }

    public void setSubcat(int subcat) {
        this.subcat = subcat;
    }

    public PartSubType getPartSubType() {
        return partSubType;
    }

    public void setPartSubType(PartSubType partSubType) {
        this.partSubType = partSubType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    /**
     * Returns "0" when min is unset. Gson reads the field, not this getter, so a null min still
     * leaves the JSON min key out.
     */
    public String getMin() {
        return min == null ? "0" : min;
    }

    public void setMin(String min) {
        // Removes every whitespace run, so "1 500 000" becomes "1500000"; a null argument throws
        // NullPointerException before anything is stored.
        min = min.replaceAll("\\s+", "");
        this.min = min;
    }

    /**
     * Same "0" fallback as getMin, and again it affects only callers, not the serialized field.
     */
    public String getMax() {
        return max == null ? "0" : max;
    }

    public void setMax(String max) {
        // Same whitespace stripping as setMin; max must not be null.
        max = max.replaceAll("\\s+", "");
        this.max = max;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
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

    public ArrayList<Integer> getOptions() {
        return options;
    }

    /**
     * Stores the caller's list by reference; changes to it later change the search sent.
     */
    public void setOptions(ArrayList<Integer> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.keyword);
        dest.writeInt(this.place);
        dest.writeInt(this.brand);
        dest.writeInt(this.subcat);
        dest.writeString(this.min);
        dest.writeString(this.max);
        dest.writeInt(this.condition);
        dest.writeInt(this.body);
        dest.writeInt(this.color);
        // writeList writes each Integer with a type tag, and readList in the constructor decodes
        // it.
        dest.writeList(this.options);
        // Writes the nested object's class name and then its own fields, passing the flags
        // through.
        dest.writeParcelable(this.partSubType, flags);
        dest.writeInt(this.exchange);
        dest.writeInt(this.credit);
        dest.writeInt(this.motor);
        dest.writeString(this.yearMin);
        dest.writeString(this.yearMax);
    }

    public static final Parcelable.Creator<SearchBody> CREATOR = new Parcelable.Creator<SearchBody>() {
        @Override
        public SearchBody createFromParcel(Parcel source) {
            return new SearchBody(source);
        }

        @Override
        public SearchBody[] newArray(int size) {
            return new SearchBody[size];
        }
    };
}

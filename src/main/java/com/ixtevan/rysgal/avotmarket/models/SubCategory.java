/*
 * Holds one model's id and name as Gson reads them, and parcels them as an int followed by a
 * string. Category rebuilds its subcats list through CREATOR, and Part parcels its single
 * subcategory with writeParcelable.
 */
package com.ixtevan.rysgal.avotmarket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A model of a brand (Category).
 */
public class SubCategory implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    public SubCategory() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Reads id before name, the order writeToParcel uses; swapping either side would misread every
     * later value in the parcel.
     */
    protected SubCategory(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel source) {
            return new SubCategory(source);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };
}

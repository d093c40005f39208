/*
 * Holds one car brand as Gson reads it from JSON and carries it between Android components as a
 * Parcelable. writeToParcel writes id, name, icon and the model list in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order, rebuilding each model
 * with SubCategory.CREATOR.
 */
package com.ixtevan.rysgal.avotmarket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A car brand with its models (subcats); icon is a file name under the icons storage path.
 */
public class Category implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("subcats")
    @Expose
    private ArrayList<SubCategory> subCat;

    /**
     * Gson creates the brand through this constructor and then sets the fields from the annotated
     * JSON keys.
     */
    public Category() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<SubCategory> getSubCat() {
        return subCat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // A null subCat is written as a null marker, and createTypedArrayList then returns null,
        // so a brand without models stays null instead of becoming an empty list.
        dest.writeTypedList(this.subCat);
    }

    protected Category(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.subCat = in.createTypedArrayList(SubCategory.CREATOR);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}

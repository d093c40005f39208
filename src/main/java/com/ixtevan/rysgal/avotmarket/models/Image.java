/*
 * Wraps one photo path that Gson reads from the "path" key, and parcels it as a single string so
 * Part can pass its photo list between screens through Image.CREATOR.
 */
package com.ixtevan.rysgal.avotmarket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A post photo; path is appended to the storage route of its kind.
 */
public class Image implements Parcelable {

    @SerializedName("path")
    @Expose
    private String path;

    public Image() {
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
    }

    protected Image(Parcel in) {
        // Reads back the one string writeToParcel wrote, so a null path arrives as null.
        this.path = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}

/*
 * Holds part-type search values, the parttype_id plus disk and tire numbers, as six ints that Gson
 * maps to server keys and that Android can pass between components as a Parcelable. A Parcel is
 * read back by position. writeToParcel and the Parcel constructor must therefore handle the fields
 * in the same order: type, disk_type, disk_size, tire_type, tire_size, tire_pcd. SearchBody nests
 * one instance and writes it with writeParcelable.
 */
package com.ixtevan.rysgal.avotmarket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartSubType implements Parcelable {

    /**
     * Filled from the JSON key parttype_id, not from a key named type.
     */
    @Expose
    @SerializedName("parttype_id")
    private int type;

    @Expose
    @SerializedName("disk_type")
    private int disk_type;

    @Expose
    @SerializedName("disk_size")
    private int disk_size;

    @Expose
    @SerializedName("tire_type")
    private int tire_type;

    @Expose
    @SerializedName("tire_size")
    private int tire_size;

    @Expose
    @SerializedName("tire_pcd")
    private int tire_pcd;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisk_type() {
        return disk_type;
    }

    public void setDisk_type(int disk_type) {
        this.disk_type = disk_type;
    }

    public int getDisk_size() {
        return disk_size;
    }

    public void setDisk_size(int disk_size) {
        this.disk_size = disk_size;
    }

    public int getTire_type() {
        return tire_type;
    }

    public void setTire_type(int tire_type) {
        this.tire_type = tire_type;
    }

    public int getTire_size() {
        return tire_size;
    }

    public void setTire_size(int tire_size) {
        this.tire_size = tire_size;
    }

    public int getTire_pcd() {
        return tire_pcd;
    }

    public void setTire_pcd(int tire_pcd) {
        this.tire_pcd = tire_pcd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field needs a matching write here and a read at the same position in the Parcel
        // constructor; a mismatch shifts every later value.
        dest.writeInt(this.type);
        dest.writeInt(this.disk_type);
        dest.writeInt(this.disk_size);
        dest.writeInt(this.tire_type);
        dest.writeInt(this.tire_size);
        dest.writeInt(this.tire_pcd);
    }

    /**
     * No-arg constructor used by Gson and by SearchBody's field initializer; every int starts at
     * 0.
     */
    public PartSubType() {
    }

    protected PartSubType(Parcel in) {
        this.type = in.readInt();
        this.disk_type = in.readInt();
        this.disk_size = in.readInt();
        this.tire_type = in.readInt();
        this.tire_size = in.readInt();
        this.tire_pcd = in.readInt();
    }

    /**
     * Android finds CREATOR by this exact static name to rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PartSubType> CREATOR = new Parcelable.Creator<PartSubType>() {
        @Override
        public PartSubType createFromParcel(Parcel source) {
            return new PartSubType(source);
        }

        @Override
        public PartSubType[] newArray(int size) {
            return new PartSubType[size];
        }
    };
}

/*
 * Represents a product listing that Gson builds from server JSON. It implements Model, so code
 * that holds a Model can ask for a Product: toProduct returns this object, toCar and toPart return
 * null, and getUserId returns 0. It is also a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in exactly that order, with the photo
 * list going through Image.CREATOR.
 */
package com.ixtevan.rysgal.avotmarket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Product implements Model, Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * sene is an int here, while CarCreateBody sends the same key as a String.
     */
    @SerializedName("sene")
    @Expose
    private int sene;

    @SerializedName("price")
    @Expose
    private int price;

    @SerializedName("place")
    @Expose
    private int place;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * One phone string per region key, each of which may be null; writeString and readString keep
     * null as null across a parcel.
     */
    @SerializedName("ahal_phone")
    @Expose
    private String ahalPhone;

    @SerializedName("mary_phone")
    @Expose
    private String maryPhone;

    @SerializedName("lebap_phone")
    @Expose
    private String lebapPhone;

    @SerializedName("dashoguz_phone")
    @Expose
    private String dashoguzPhone;

    @SerializedName("balkan_phone")
    @Expose
    private String balkanPhone;

    @SerializedName("created_at")
    @Expose
    private Date date;

    @SerializedName("photos")
    @Expose
    private ArrayList<Image> images;

    @SerializedName("discount")
    @Expose
    private int discount;

    private boolean fixed;

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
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

    public int getSene() {
        return sene;
    }

    public void setSene(int sene) {
        this.sene = sene;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public String getAhalPhone() {
        return ahalPhone;
    }

    public void setAhalPhone(String ahalPhone) {
        this.ahalPhone = ahalPhone;
    }

    public String getMaryPhone() {
        return maryPhone;
    }

    public void setMaryPhone(String maryPhone) {
        this.maryPhone = maryPhone;
    }

    public String getLebapPhone() {
        return lebapPhone;
    }

    public void setLebapPhone(String lebapPhone) {
        this.lebapPhone = lebapPhone;
    }

    public String getDashoguzPhone() {
        return dashoguzPhone;
    }

    public void setDashoguzPhone(String dashoguzPhone) {
        this.dashoguzPhone = dashoguzPhone;
    }

    public String getBalkanPhone() {
        return balkanPhone;
    }

    public void setBalkanPhone(String balkanPhone) {
        this.balkanPhone = balkanPhone;
    }

    public Product() {
    }

    /**
     * Always 0 for a product; this class holds no user id field.
     */
    @Override
    public int getUserId() {
        return 0;
    }

    /**
     * Returns null, so callers holding a Model must check the result before using it as a Car.
     */
    @Override
    public Car toCar() {
        return null;
    }

    /**
     * Returns null as well; only toProduct gives a non-null result for this type.
     */
    @Override
    public Part toPart() {
        return null;
    }

    @Override
    public Product toProduct() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.text);
        dest.writeInt(this.sene);
        dest.writeInt(this.price);
        dest.writeInt(this.place);
        dest.writeString(this.phone);
        dest.writeString(this.ahalPhone);
        dest.writeString(this.maryPhone);
        dest.writeString(this.lebapPhone);
        dest.writeString(this.dashoguzPhone);
        dest.writeString(this.balkanPhone);
        // A null date is written as -1 and the constructor turns -1 back into null; otherwise the
        // value is epoch milliseconds, so new Date(1000) is written as 1000.
        dest.writeLong(date != null ? date.getTime() : -1);
        // Writes a length and then each Image; a null list writes length -1 and reads back as
        // null.
        dest.writeTypedList(this.images);
        dest.writeInt(this.discount);
        // The boolean is stored as byte 1 or 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.fixed ? (byte) 1 : (byte) 0);
    }

    protected Product(Parcel in) {
        this.name = in.readString();
        this.text = in.readString();
        this.sene = in.readInt();
        this.price = in.readInt();
        this.place = in.readInt();
        this.phone = in.readString();
        this.ahalPhone = in.readString();
        this.maryPhone = in.readString();
        this.lebapPhone = in.readString();
        this.dashoguzPhone = in.readString();
        this.balkanPhone = in.readString();
        long tmpDate = in.readLong();
        // Reverses the -1 convention from writeToParcel: -1 gives null, and any other long becomes
        // a Date.
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        // Must use Image.CREATOR to match writeTypedList; a different creator would misread the
        // image entries.
        this.images = in.createTypedArrayList(Image.CREATOR);
        this.discount = in.readInt();
        this.fixed = in.readByte() != 0;
    }

    /**
     * Static creator used by Android to rebuild a Product through the Parcel constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}

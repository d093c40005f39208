/*
 * Describes one car listing as parsed by Gson from the server's JSON and carried between screens
 * as a Parcelable. Most fields map one JSON key through @SerializedName, and the getters return
 * them unchanged except getImages, which fills in an empty list, and getPriv, which reads the
 * promotion from expire. writeToParcel and the Parcel constructor must keep one field order.
 */
package com.ixtevan.rysgal.avotmarket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * A car listing. toCar returns this, toPart and toProduct return null.
 */
public class Car implements Model, Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * The owner's user id, exposed through Model.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * Nested objects parsed from "cat" and "subcat"; either is null when its key is missing.
     */
    @SerializedName("cat")
    @Expose
    private Category cat;

    @SerializedName("subcat")
    @Expose
    private SubCategory subCategory;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * The year, a String as in CarCreateBody.
     */
    @SerializedName("sene")
    @Expose
    private String sene;

    @SerializedName("price")
    @Expose
    private int price;

    /**
     * A place id (see Locations.findPlace).
     */
    @SerializedName("region_id")
    @Expose
    private int region;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * body and color hold ids that Controller.findBody and Controller.findColor look up.
     */
    @SerializedName("body")
    @Expose
    private int body;

    @SerializedName("color")
    @Expose
    private int color;

    @SerializedName("motor")
    @Expose
    private int motor;

    @SerializedName("state")
    @Expose
    private int condition;

    @SerializedName("credit")
    @Expose
    private int credit;

    @SerializedName("exchange")
    @Expose
    private int exchange;

    /**
     * Option entries from "options"; null when the key is absent, and getOptions returns it as it
     * is.
     */
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options;

    @SerializedName("photos")
    @Expose
    private ArrayList<Image> images;

    /**
     * 0 while the post is being checked, 1 once published.
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * 1 when sold.
     */
    @SerializedName("sale")
    @Expose
    private int sale;

    /**
     * Null when the key is missing, which getPriv turns into 0.
     */
    @SerializedName("expire")
    @Expose
    private PostExpire expire;

    @SerializedName("created_at")
    @Expose
    private Date date;

    private boolean fixed;

    public Car() {
    }

    public int getId() {
        return id;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    public Category getCat() {
        return cat;
    }

    public SubCategory getSubCategory() {
        return subCategory;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getSene() {
        return sene;
    }

    public int getPrice() {
        return price;
    }

    public int getRegion() {
        return region;
    }

    public String getPhone() {
        return phone;
    }

    public int getBody() {
        return body;
    }

    public int getColor() {
        return color;
    }

    public int getMotor() {
        return motor;
    }

    public int getCondition() {
        return condition;
    }

    public int getCredit() {
        return credit;
    }

    public int getExchange() {
        return exchange;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    /**
     * Never null: an absent "photos" gives an empty list.
     */
    public ArrayList<Image> getImages() {
        // The new list is kept on the object, so later calls return the same list.
        if (images == null) images = new ArrayList<>();
        return images;
    }

    public int getStatus() {
        return status;
    }

    public int getSale() {
        return sale;
    }

    /**
     * The active promotion: 1 VIP, 3 urgent, 0 none.
     */
    public int getPriv() {
        return expire == null ? 0 : expire.getPriv();
    }

    public Date getDate() {
        return date;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    @Override
    public Car toCar() {
        return this;
    }

    @Override
    public Part toPart() {
        return null;
    }

    @Override
    public Product toProduct() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        // writeParcelable also writes the class name, which is why reading passes each class's
        // loader.
        dest.writeParcelable(this.cat, flags);
        dest.writeParcelable(this.subCategory, flags);
        dest.writeString(this.name);
        dest.writeString(this.text);
        dest.writeString(this.sene);
        dest.writeInt(this.price);
        dest.writeInt(this.region);
        dest.writeString(this.phone);
        dest.writeInt(this.body);
        dest.writeInt(this.color);
        dest.writeInt(this.motor);
        dest.writeInt(this.condition);
        dest.writeInt(this.credit);
        dest.writeInt(this.exchange);
        // A null options list is written as -1 and read back as an empty list, since the
        // constructor always supplies one.
        dest.writeList(this.options);
        // A null images list is written as -1 and read back as null, which getImages then turns
        // into an empty list.
        dest.writeTypedList(this.images);
        dest.writeInt(this.status);
        dest.writeInt(this.sale);
        dest.writeParcelable(this.expire, flags);
        // -1 stands for a null date, as in Product.
        dest.writeLong(date != null ? date.getTime() : -1);
        // fixed goes out as one byte, 1 for true, and reads back as true for any non-zero byte.
        dest.writeByte(this.fixed ? (byte) 1 : (byte) 0);
    }

    protected Car(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.cat = in.readParcelable(Category.class.getClassLoader());
        this.subCategory = in.readParcelable(SubCategory.class.getClassLoader());
        this.name = in.readString();
        this.text = in.readString();
        this.sene = in.readString();
        this.price = in.readInt();
        this.region = in.readInt();
        this.phone = in.readString();
        this.body = in.readInt();
        this.color = in.readInt();
        this.motor = in.readInt();
        this.condition = in.readInt();
        this.credit = in.readInt();
        this.exchange = in.readInt();
        // readList adds into the list it is given, so the list is created first.
        this.options = new ArrayList<>();
        in.readList(this.options, Option.class.getClassLoader());
        this.images = in.createTypedArrayList(Image.CREATOR);
        this.status = in.readInt();
        this.sale = in.readInt();
        this.expire = in.readParcelable(PostExpire.class.getClassLoader());
        long tmpDate = in.readLong();
        // A stored -1 restores null; any other value restores a Date at that millisecond.
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.fixed = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to rebuild Car objects and arrays from a parcel.
     */
    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel source) {
            return new Car(source);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}

/*
 * Pairs the value from the server's expire_id key, kept in priv, with an active int. Gson maps
 * both, and the object can travel as a Parcelable. The parcel writes priv and then active, and the
 * Parcel constructor reads them back in that same order.
 */
package com.ixtevan.rysgal.avotmarket.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostExpire implements Parcelable {

    /**
     * The JSON key expire_id lands in priv, so getPriv and setPriv read and write that value.
     */
    @Expose
    @SerializedName("expire_id")
    private int priv;

    @Expose
    @SerializedName("active")
    private int active;

    public int getPriv() {
        return priv;
    }

    public void setPriv(int priv) {
        this.priv = priv;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.priv);
        dest.writeInt(this.active);
    }

    public PostExpire() {
    }

    protected PostExpire(Parcel in) {
        this.priv = in.readInt();
        this.active = in.readInt();
    }

    /**
     * Static creator Android looks up by name; it rebuilds a PostExpire through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PostExpire> CREATOR = new Parcelable.Creator<PostExpire>() {
        @Override
        public PostExpire createFromParcel(Parcel source) {
            return new PostExpire(source);
        }

        @Override
        public PostExpire[] newArray(int size) {
            return new PostExpire[size];
        }
    };
}

/*
 * Carries an integer code and diff read from the JSON keys of the same names. A missing key leaves
 * its field at 0.
 */
package com.ixtevan.rysgal.avotmarket.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostUpResponse {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("diff")
    @Expose
    private int diff;

    public int getCode() {
        return code;
    }

    public int getDiff() {
        return diff;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }
}

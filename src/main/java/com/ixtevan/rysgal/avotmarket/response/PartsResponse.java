/*
 * Reads the "parts" JSON array into data and the "fixed" array into fixed, and combines them
 * through getSortParts. Both fields stay null when their key is absent, and the combining step
 * never replaces them.
 */
package com.ixtevan.rysgal.avotmarket.response;

import com.ixtevan.rysgal.avotmarket.models.Part;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PartsResponse {
    @SerializedName("parts")
    @Expose
    private ArrayList<Part> data = null;
    @SerializedName("fixed")
    @Expose
    private ArrayList<Part> fixed = null;

    public ArrayList<Part> getFixed() {
        return this.fixed;
    }

    public void setFixed(ArrayList<Part> fixed) {
        this.fixed = fixed;
    }

    /**
     * Fixed parts first, marked with setFixed(true), then the rest. A null list is skipped.
     */
    public ArrayList<Part> getSortParts() {
        ArrayList<Part> parts = new ArrayList<>();
        if (fixed != null) {
            for (Part part : fixed) {
                part.setFixed(true);
                // For fixed [F1] and data [P1, P2] the result is [F1, P1, P2]. F1 is the same
                // object held in fixed, now flagged.
                parts.add(part);
            }
        }
        if (data != null) parts.addAll(data);
        return parts;
    }

    public ArrayList<Part> getData() {
        return this.data;
    }

    public void setData(ArrayList<Part> data) {
        this.data = data;
    }
}

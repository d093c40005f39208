/*
 * Persists an OwnResponse as one JSON string in a Sugar ORM record. Serialization keeps only
 * @Expose fields, and the Gson here is built without setLenient. Each getData call returns a newly
 * parsed OwnResponse, separate from any earlier one.
 */
package com.ixtevan.rysgal.avotmarket.sugar;

import com.ixtevan.rysgal.avotmarket.response.OwnResponse;
import com.google.gson.GsonBuilder;
import com.orm.SugarRecord;

public class OwnResponseSugar extends SugarRecord {
    private String data;

    /**
     * Used by Sugar ORM when loading rows; data starts null.
     */
    public OwnResponseSugar() {
    }

    public OwnResponseSugar(OwnResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(data);
    }

    public OwnResponse getData() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(data,OwnResponse.class);
    }

    public void setData(OwnResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(data);
    }
}

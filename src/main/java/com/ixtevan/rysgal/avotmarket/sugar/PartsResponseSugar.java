/*
 * Persists a PartsResponse as a Sugar ORM record holding one JSON string. The string is written by
 * a lenient Gson limited to @Expose fields in the constructor and setData. getData parses a fresh
 * PartsResponse from it on each call.
 */
package com.ixtevan.rysgal.avotmarket.sugar;

import com.ixtevan.rysgal.avotmarket.response.PartsResponse;
import com.google.gson.GsonBuilder;
import com.orm.SugarRecord;

public class PartsResponseSugar   extends SugarRecord {
    private String data;

    /**
     * Used by Sugar ORM when loading; data starts null.
     */
    public PartsResponseSugar() {
    }

    public PartsResponseSugar(PartsResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }

    public PartsResponse getData() {
        return  new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().fromJson(data,PartsResponse.class);
    }

    public void setData(PartsResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }
}

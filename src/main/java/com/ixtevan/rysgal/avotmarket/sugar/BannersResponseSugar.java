/*
 * Stores a BannersResponse in a Sugar ORM record as one JSON string. The constructor or setData
 * writes it through a lenient Gson that keeps only @Expose fields. getData parses a new object on
 * every call, so edits to that object are not stored until setData runs again.
 */
package com.ixtevan.rysgal.avotmarket.sugar;

import com.ixtevan.rysgal.avotmarket.response.BannersResponse;
import com.google.gson.GsonBuilder;
import com.orm.SugarRecord;

public class BannersResponseSugar extends SugarRecord{
    private String data;

    public BannersResponseSugar(BannersResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }

    /**
     * Sugar ORM loads rows through this no-arg form; until data is set, getData returns null.
     */
    public BannersResponseSugar() {
    }

    public BannersResponse getData() {
        return  new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().fromJson(data,BannersResponse.class);
    }

    public void setData(BannersResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }
}

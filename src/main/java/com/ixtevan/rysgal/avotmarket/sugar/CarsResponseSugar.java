/*
 * Persists a CarsResponse as a Sugar ORM record holding one JSON string. The string is produced by
 * a lenient Gson limited to @Expose fields whenever the constructor or setData runs. getData
 * rebuilds a separate CarsResponse from that string on each call.
 */
package com.ixtevan.rysgal.avotmarket.sugar;

import com.ixtevan.rysgal.avotmarket.response.CarsResponse;
import com.google.gson.GsonBuilder;
import com.orm.SugarRecord;

public class CarsResponseSugar extends SugarRecord{
    private String data;

    /**
     * Needed by Sugar ORM to load rows; data stays null until set.
     */
    public CarsResponseSugar() {
    }

    public CarsResponseSugar(CarsResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }

    public CarsResponse getData() {
        return  new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().fromJson(data,CarsResponse.class);
    }

    public void setData(CarsResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }
}

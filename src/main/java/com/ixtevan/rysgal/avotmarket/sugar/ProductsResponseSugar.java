/*
 * Stores a ProductResponse in a Sugar ORM record as one JSON string. The string is built by a
 * lenient Gson that keeps only @Expose fields when constructed or set. Every getData call parses a
 * new ProductResponse, so edits persist only through setData.
 */
package com.ixtevan.rysgal.avotmarket.sugar;

import com.ixtevan.rysgal.avotmarket.response.ProductResponse;
import com.google.gson.GsonBuilder;
import com.orm.SugarRecord;

public class ProductsResponseSugar extends SugarRecord{
    private String data;

    /**
     * Needed by Sugar ORM to load rows; data starts null.
     */
    public ProductsResponseSugar() {
    }

    public ProductsResponseSugar(ProductResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }

    public ProductResponse getData() {
        return  new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().fromJson(data,ProductResponse.class);
    }

    public void setData(ProductResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }
}

/*
 * Reads the "products" and "fixed" JSON arrays into Product lists and merges them for display,
 * fixed items first. Null lists are skipped rather than replaced, so getProducts and getFixed can
 * still return null after sorting.
 */
package com.ixtevan.rysgal.avotmarket.response;

import com.ixtevan.rysgal.avotmarket.models.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductResponse {
    @SerializedName("products")
    @Expose
    private ArrayList<Product> products = null;

    @SerializedName("fixed")
    @Expose
    private ArrayList<Product> fixed;

    public ArrayList<Product> getFixed() {
        return fixed;
    }

    public void setFixed(ArrayList<Product> fixed) {
        this.fixed = fixed;
    }

    public ArrayList<Product> getSortProducts() {
        ArrayList<Product> sorted = new ArrayList<>();
        if (this.fixed != null) {
            for (Product product : this.fixed){
                product.setFixed(true);
            }
        }
        if(products!=null)
            sorted.addAll(products);
        // Inserting at index 0 after the regular products turns products [A, B] with fixed [F]
        // into [F, A, B]. Each group keeps its own order.
        if(fixed!=null)
            sorted.addAll(0,fixed);
        return sorted;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}

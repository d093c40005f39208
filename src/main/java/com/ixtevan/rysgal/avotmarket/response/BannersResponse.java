package com.ixtevan.rysgal.avotmarket.response;

import com.ixtevan.rysgal.avotmarket.models.Banner;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of api/auth: the home banners and the car brands. Either list is null when its key is
 * absent.
 */
public class BannersResponse {
    @SerializedName("banners")
    @Expose
    private ArrayList<Banner> banners;
    @SerializedName("brands")
    @Expose
    private ArrayList<Category> brands;

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public ArrayList<Category> getBrands() {
        return brands;
    }
}

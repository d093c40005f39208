package com.ixtevan.rysgal.avotmarket.response;

import com.ixtevan.rysgal.avotmarket.models.Car;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Either list stays null when its JSON key ("cars" or "fixed") is absent.
 */
public class CarsResponse {
    @SerializedName("cars")
    @Expose
    private ArrayList<Car> cars;
    @SerializedName("fixed")
    @Expose
    private ArrayList<Car> fixed;

    public ArrayList<Car> getCars() {
        return cars;
    }

    public ArrayList<Car> getFixed() {
        return fixed;
    }

    /**
     * Fixed cars first, marked with setFixed(true), then the rest; null lists are skipped, as in
     * ProductResponse.getSortProducts.
     */
    public ArrayList<Car> getSortCars() {
        ArrayList<Car> sorted = new ArrayList<>();
        if (fixed != null) {
            for (Car car : fixed) {
                car.setFixed(true);
            }
            sorted.addAll(fixed);
        }
        if (cars != null) sorted.addAll(cars);
        return sorted;
    }
}

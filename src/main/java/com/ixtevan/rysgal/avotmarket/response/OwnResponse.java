/*
 * Reads a JSON payload of regular and fixed cars and parts, and merges each pair into one list for
 * display. getSortedCars and getSortedParts first replace any null list field with an empty one,
 * so the getters return non-null lists after either call. They then mark every fixed entry with
 * setFixed(true) and return a new list with the fixed entries first. The returned list is new, but
 * its elements are the same objects held in the fields, so the fixed flag stays set on them.
 */
package com.ixtevan.rysgal.avotmarket.response;

import com.ixtevan.rysgal.avotmarket.models.Car;
import com.ixtevan.rysgal.avotmarket.models.Part;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OwnResponse   {
    @SerializedName("cars")
    @Expose
    private ArrayList<Car> cars = null;
    @SerializedName("parts")
    @Expose
    private ArrayList<Part> part = null;
    @SerializedName("cars_fixed")
    @Expose
    private ArrayList<Car> carsFixed;
    @SerializedName("parts_fixed")
    @Expose
    private ArrayList<Part> partsFixed;

    public ArrayList<Car> getCars() {
        return cars;
    }

    public void setCars(ArrayList<Car> cars) {
        this.cars = cars;
    }

    public ArrayList<Part> getPart() {
        return part;
    }

    /**
     * For cars [A, B] and carsFixed [F] the result is [F, A, B]. Repeated calls give equal lists,
     * because the flag is simply set again.
     */
    public ArrayList<Car> getSortedCars(){
        if (carsFixed == null){
            carsFixed = new ArrayList<>();
        }
        if (cars == null){
            cars = new ArrayList<>();
        }
        for (Car car : carsFixed){
            car.setFixed(true);
        }
        ArrayList<Car> finalCars = new ArrayList<Car>();
        finalCars.addAll(cars);
        // Adding the regular cars first and then inserting at index 0 puts the fixed ones ahead
        // while each list keeps its own order.
        finalCars.addAll(0,carsFixed);
        return finalCars;
    }

    public ArrayList<Part> getSortedParts(){
        if (partsFixed == null){
            partsFixed = new ArrayList<>();
        }
        if (part == null){
            part = new ArrayList<>();
        }
        for (Part fixedPart : partsFixed){
            fixedPart.setFixed(true);
        }
        ArrayList<Part> finalParts = new ArrayList<>();
        finalParts.addAll(part);
        finalParts.addAll(0,partsFixed);
        return finalParts;
    }


    public void setPart(ArrayList<Part> part) {
        this.part = part;
    }

    public ArrayList<Car> getCarsFixed() {
        return carsFixed;
    }

    public void setCarsFixed(ArrayList<Car> carsFixed) {
        this.carsFixed = carsFixed;
    }

    public ArrayList<Part> getPartsFixed() {
        return partsFixed;
    }

    public void setPartsFixed(ArrayList<Part> partsFixed) {
        this.partsFixed = partsFixed;
    }
}

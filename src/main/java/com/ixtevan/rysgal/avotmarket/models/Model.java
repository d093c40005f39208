/*
 * Gives a user id and conversion to Car, Part or Product.
 */
package com.ixtevan.rysgal.avotmarket.models;

public interface Model {

    int getUserId();

    Car toCar();

    Part toPart();

    Product toProduct();

}

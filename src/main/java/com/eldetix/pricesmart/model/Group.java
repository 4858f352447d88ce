/*
 * A product list that starts empty and is filled through its getter.
 */
package com.eldetix.pricesmart.model;

import java.util.ArrayList;

public class Group {
    private ArrayList<Product> products = new ArrayList<Product>();

    public ArrayList<Product> getProducts() {
        return products;
    }
}

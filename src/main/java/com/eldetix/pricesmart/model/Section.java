/*
 * A banner section of a page, holding the live list that its products are added to.
 */
package com.eldetix.pricesmart.model;

import java.util.ArrayList;

public class Section {
    private ArrayList<Product> products = new ArrayList<Product>();

    public ArrayList<Product> getProducts() {
        return products;
    }
}

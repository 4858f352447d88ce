/*
 * A named category whose products list starts empty and is filled through its getter; code is a
 * String, so a column count read from it must be parsed.
 */
package com.eldetix.pricesmart.model;

import java.util.ArrayList;

public class Category {
    private String name;
    private String code;
    private ArrayList<Product> products = new ArrayList<Product>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }
}

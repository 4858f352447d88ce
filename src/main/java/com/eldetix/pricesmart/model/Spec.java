/*
 * A name and value pair of strings, kept in DataCache's specs list; both stay null until set.
 */
package com.eldetix.pricesmart.model;

/**
 * A web page rule: name is a URL pattern, value the script run on a page that matches it.
 */
public class Spec {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

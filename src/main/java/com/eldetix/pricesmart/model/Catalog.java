/*
 * The category and section lists start empty and have only getters, so they are filled by adding
 * to the returned lists, while version and the footer group are set directly. The group stays null
 * for a page without a footer, which the handlers check before drawing one.
 */
package com.eldetix.pricesmart.model;

import java.util.ArrayList;

/**
 * A parsed page: banner sections, categories (code is the number of grid columns) and an optional footer group.
 */
public class Catalog {
    private String version;
    private ArrayList<Category> categories = new ArrayList<Category>();
    private ArrayList<Section> sections = new ArrayList<Section>();
    private Group group;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}

/*
 * One product of a page: PageParser fills the identity and image fields from a product tag's
 * attributes, then appends to the attribute list.
 */
package com.eldetix.pricesmart.model;

import java.util.ArrayList;

public class Product {
    private String sku;
    private String title;
    private String image;
    private String imageUrl;
    /**
     * Created empty with the product and handed out live by getAttributes, so callers add to or
     * clear this very list; it is never null.
     */
    private ArrayList<Attribute> attributes = new ArrayList<Attribute>();

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }
}

/*
 * Holds one row of a search answer as three strings; NetworkClient.search fills them from the
 * tab-separated fields in the order title, price, url.
 */
package com.eldetix.pricesmart.model;

/**
 * One search result: its row shows the title and price, and a tap opens its url.
 */
public class Store {
    private String title;
    private String price;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

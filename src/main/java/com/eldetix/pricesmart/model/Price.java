/*
 * A plain holder for one price: the sale and market amounts, the unit and the currency, all kept
 * as strings and set one by one.
 */
package com.eldetix.pricesmart.model;

public class Price {
    /**
     * No setter checks or converts its value, so each field may be null or any text until it is
     * set.
     */
    private String salePrice;
    private String marketPrice;
    private String unit;
    private String currency;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

/*
 * Runnable posted by refreshShopNames; replaces any shop button label not found in popupItems with
 * the first item.
 */
package com.eldetix.pricesmart.fragment;

class ShopNameRefresher implements Runnable {
    final PriceSmartFragment outer;

    ShopNameRefresher(PriceSmartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.applyDefaultShopNames();
    }
}

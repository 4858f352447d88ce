/*
 * Posted by PopupItemClickListener after a slot-0 pick. It labels shopButton0 with the chosen
 * shop, empties column 0 and requests page 1 again, leaving page0 at 2.
 */
package com.eldetix.pricesmart.fragment;

class Shop0Reloader implements Runnable {
    final PopupItemClickListener item;

    Shop0Reloader(PopupItemClickListener item) {
        this.item = item;
    }

    @Override
    public void run() {
        this.item.outer.shopButton0.setText(PriceSmartFragment.popupItems[this.item.itemIndex]);
        this.item.outer.page0 = 1;
        this.item.outer.results0.clear();
        this.item.outer.adapter0.notifyDataSetChanged();
        this.item.outer.loadResults(
            0,
            this.item.outer.page0++,
            this.item.outer.findShopCode(PriceSmartFragment.popupItems[this.item.itemIndex]));
    }
}

/*
 * Posted by PopupItemClickListener after a slot-1 pick. It labels shopButton1 with the chosen
 * shop, empties column 1 and requests page 1 again, leaving page1 at 2.
 */
package com.eldetix.pricesmart.fragment;

class Shop1Reloader implements Runnable {
    final PopupItemClickListener item;

    Shop1Reloader(PopupItemClickListener item) {
        this.item = item;
    }

    @Override
    public void run() {
        this.item.outer.shopButton1.setText(PriceSmartFragment.popupItems[this.item.itemIndex]);
        this.item.outer.page1 = 1;
        this.item.outer.results1.clear();
        this.item.outer.adapter1.notifyDataSetChanged();
        this.item.outer.loadResults(
            1,
            this.item.outer.page1++,
            this.item.outer.findShopCode(PriceSmartFragment.popupItems[this.item.itemIndex]));
    }
}

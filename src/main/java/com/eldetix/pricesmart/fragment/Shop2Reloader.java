/*
 * Posted by PopupItemClickListener after a slot-2 pick. It labels shopButton2 with the chosen
 * shop, empties column 2 and requests page 1 again, leaving page2 at 2.
 */
package com.eldetix.pricesmart.fragment;

class Shop2Reloader implements Runnable {
    final PopupItemClickListener item;

    Shop2Reloader(PopupItemClickListener item) {
        this.item = item;
    }

    @Override
    public void run() {
        this.item.outer.shopButton2.setText(PriceSmartFragment.popupItems[this.item.itemIndex]);
        this.item.outer.page2 = 1;
        this.item.outer.results2.clear();
        this.item.outer.adapter2.notifyDataSetChanged();
        this.item.outer.loadResults(
            2,
            this.item.outer.page2++,
            this.item.outer.findShopCode(PriceSmartFragment.popupItems[this.item.itemIndex]));
    }
}

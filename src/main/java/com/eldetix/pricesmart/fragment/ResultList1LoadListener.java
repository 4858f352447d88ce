/*
 * Runs when slot 1's list asks for more results. page1 is read and then incremented, so successive
 * calls request pages n, n+1 and so on, starting from whatever value the fragment set.
 */
package com.eldetix.pricesmart.fragment;

import com.eldetix.pricesmart.widget.OnActionListener;

class ResultList1LoadListener implements OnActionListener {
    final PriceSmartFragment outer;

    ResultList1LoadListener(PriceSmartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onAction() {
        // Requests slot 1's next page for the shop its button shows.
        this.outer.loadResults(1, this.outer.page1++, this.outer.findShopCode(this.outer.shopButton1.getText().toString()));
    }
}

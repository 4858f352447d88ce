/*
 * Runs when slot 0's list asks for more results. page0 is read and then incremented, so successive
 * calls request pages n, n+1 and so on, starting from whatever value the fragment set.
 */
package com.eldetix.pricesmart.fragment;

import com.eldetix.pricesmart.widget.OnActionListener;

class ResultList0LoadListener implements OnActionListener {
    final PriceSmartFragment outer;

    ResultList0LoadListener(PriceSmartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onAction() {
        // Requests slot 0's next page for the shop its button shows.
        this.outer.loadResults(0, this.outer.page0++, this.outer.findShopCode(this.outer.shopButton0.getText().toString()));
    }
}

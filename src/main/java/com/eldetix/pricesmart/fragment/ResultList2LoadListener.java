/*
 * Runs when slot 2's list asks for more results. page2 is read and then incremented, so successive
 * calls request pages n, n+1 and so on, starting from whatever value the fragment set.
 */
package com.eldetix.pricesmart.fragment;

import com.eldetix.pricesmart.widget.OnActionListener;

class ResultList2LoadListener implements OnActionListener {
    final PriceSmartFragment outer;

    ResultList2LoadListener(PriceSmartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onAction() {
        // Requests slot 2's next page for the shop its button shows.
        this.outer.loadResults(2, this.outer.page2++, this.outer.findShopCode(this.outer.shopButton2.getText().toString()));
    }
}

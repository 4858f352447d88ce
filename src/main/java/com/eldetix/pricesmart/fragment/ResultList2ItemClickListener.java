/*
 * Reuses slot 0's click handling; the Store comes from whichever list was tapped.
 */
package com.eldetix.pricesmart.fragment;

/**
 * Slot 2's results open as slot 0's do.
 */
class ResultList2ItemClickListener extends ResultList0ItemClickListener {
    ResultList2ItemClickListener(PriceSmartFragment outer) {
        super(outer);
    }
}

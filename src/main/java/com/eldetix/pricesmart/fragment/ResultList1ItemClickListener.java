/*
 * Reuses slot 0's click handling; the Store comes from whichever list was tapped.
 */
package com.eldetix.pricesmart.fragment;

/**
 * Slot 1's results open as slot 0's do.
 */
class ResultList1ItemClickListener extends ResultList0ItemClickListener {
    ResultList1ItemClickListener(PriceSmartFragment outer) {
        super(outer);
    }
}

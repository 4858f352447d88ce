/*
 * Runs one search request and posts whatever NetworkClient.search returns as obj, with what set to
 * the slot that ResultHandler uses to pick the list. The keyword is read from the fragment when
 * the task runs, not when it is created.
 */
package com.eldetix.pricesmart.fragment;

import com.eldetix.pricesmart.net.NetworkClient;

/**
 * Asks the server for one page of one shop's results for the keyword, and posts them to the
 * fragment's handler with what == the slot.
 */
class SearchTask implements Runnable {
    final PriceSmartFragment outer;
    final int page;
    final String shop;
    final int slot;

    SearchTask(PriceSmartFragment outer, int page, String shop, int slot) {
        this.outer = outer;
        this.page = page;
        this.shop = shop;
        this.slot = slot;
    }

    @Override
    public void run() {
        this.outer.handler.obtainMessage(this.slot, NetworkClient.search(this.outer.keyword, this.shop, this.page)).sendToTarget();
    }
}

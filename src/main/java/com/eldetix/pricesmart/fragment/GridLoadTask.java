/*
 * Looks up the grid page at the fragment's currentUrl and hands the result to GridHandler. The
 * page is stored on the fragment before the message is posted, so page is already set when the
 * handler runs.
 */
package com.eldetix.pricesmart.fragment;

import com.eldetix.pricesmart.model.Catalog;
import com.eldetix.pricesmart.net.NetworkClient;

/**
 * Fetches the grid's page at currentUrl once and posts it with what == 1 to the fragment's handler.
 */
class GridLoadTask implements Runnable {
    final GridFragment outer;

    GridLoadTask(GridFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Catalog page = NetworkClient.getCatalog(this.outer.currentUrl, null, this.outer.context);
        // A null page posts nothing and leaves the fragment's views and page field unchanged.
        if (page != null) {
            this.outer.page = page;
            this.outer.handler.obtainMessage(1, page).sendToTarget();
        }
    }
}

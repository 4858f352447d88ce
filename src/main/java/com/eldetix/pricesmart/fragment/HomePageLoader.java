/*
 * Looks up the home page by its relative path and stores it in pageData before posting it, so the
 * fragment already holds the data when NavigationHandler applies it.
 */
package com.eldetix.pricesmart.fragment;

import com.eldetix.pricesmart.model.Catalog;
import com.eldetix.pricesmart.net.NetworkClient;

/**
 * Fetches the home page once and posts it with what == 1 to the fragment's handler.
 */
class HomePageLoader implements Runnable {
    final NavigationFragment outer;

    HomePageLoader(NavigationFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Catalog page = NetworkClient.getCatalog("content/b2cHomePage.php?", null, this.outer.context);
        // A null page posts nothing, so the home tab keeps whatever it already showed.
        if (page != null) {
            this.outer.pageData = page;
            this.outer.handler.obtainMessage(1, page).sendToTarget();
        }
    }
}

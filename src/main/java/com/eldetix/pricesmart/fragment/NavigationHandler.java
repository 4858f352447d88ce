/*
 * Applies a loaded home page to NavigationFragment on the thread that created the handler. It
 * saves the page's categories, banner sections and footer group on the fragment, then draws the
 * banners, sections and footer in that order. HomePageLoader stores the page and posts it, and
 * this handler does all the view work.
 */
package com.eldetix.pricesmart.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldetix.pricesmart.model.Catalog;

/**
 * Applies a Catalog sent with what == 1 to NavigationFragment's views, as BrandHandler does for
 * BrandFragment.
 */
class NavigationHandler extends Handler {
    final NavigationFragment outer;

    NavigationHandler(NavigationFragment outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Catalog pageData = (Catalog) msg.obj;
            this.outer.sections = pageData.getCategories();
            this.outer.headerSections = pageData.getSections();
            this.outer.footerSection = pageData.getGroup();

            // An empty banner list removes the dots' and pager's views and hides both.
            if (!this.outer.headerSections.isEmpty()) {
                this.outer.renderHeaders(this.outer.headerSections);
            } else {
                this.outer.indicatorLayout.removeAllViews();
                this.outer.indicatorLayout.setVisibility(View.GONE);
                this.outer.viewPager.removeAllViews();
                this.outer.viewPager.setVisibility(View.GONE);
            }

            this.outer.renderSections(this.outer.navLayout);

            // The footer layout is emptied only when there is no footer; when there is one,
            // renderFooter gets the layout with whatever children it already has.
            if (this.outer.footerSection != null) {
                this.outer.renderFooter(this.outer.footerSection);
                this.outer.footerLayout.setVisibility(View.VISIBLE);
            } else {
                this.outer.footerLayout.removeAllViews();
                this.outer.footerLayout.setVisibility(View.GONE);
            }
        }
    }
}

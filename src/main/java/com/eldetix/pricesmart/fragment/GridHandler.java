/*
 * Runs on the thread that created it and applies a loaded page to GridFragment. It stores the
 * page's categories, banner sections and footer group on the fragment, then rebuilds the banner
 * pager, the sections and the footer in that order. GridLoadTask fetches the page and posts it
 * here, so all view changes happen inside handleMessage.
 */
package com.eldetix.pricesmart.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldetix.pricesmart.model.Catalog;

/**
 * Applies a Catalog sent with what == 1 to GridFragment's views, as BrandHandler does for
 * BrandFragment.
 */
class GridHandler extends Handler {
    final GridFragment outer;

    GridHandler(GridFragment outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == 1) {
            Catalog pageData = (Catalog) msg.obj;
            this.outer.sections = pageData.getCategories();
            this.outer.headerSections = pageData.getSections();
            this.outer.footerSection = pageData.getGroup();

            // When a page has no banners, the dots and pager drop their old views and are hidden,
            // so none of the previous page's banners remain.
            if (!this.outer.headerSections.isEmpty()) {
                this.outer.addBanners(this.outer.headerSections);
            } else {
                this.outer.indicatorLayout.removeAllViews();
                this.outer.indicatorLayout.setVisibility(View.GONE);
                this.outer.viewPager.removeAllViews();
                this.outer.viewPager.setVisibility(View.GONE);
            }

            this.outer.addSections(this.outer.navLayout);

            // The footer layout is emptied before it is refilled, so addFooter always starts from
            // an empty layout.
            this.outer.footerLayout.removeAllViews();
            if (this.outer.footerSection != null) {
                this.outer.addFooter(this.outer.footerSection);
                this.outer.footerLayout.setVisibility(View.VISIBLE);
            } else {
                this.outer.footerLayout.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Applies a fetched brand catalog to BrandFragment on the handler's thread. BrandPollTask sends
 * message 1 with the Catalog as obj. The handler copies its categories, sections and group into
 * the fragment, then rebuilds the banner pager, the section list and the footer, hiding each block
 * that has no data. Messages with any other what are ignored.
 */
package com.eldetix.pricesmart.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldetix.pricesmart.model.Catalog;

class BrandHandler extends Handler {
    final BrandFragment outer;

    BrandHandler(BrandFragment outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Catalog pageData = (Catalog) msg.obj;
            this.outer.sections = pageData.getCategories();
            this.outer.headerSections = pageData.getSections();
            this.outer.footerSection = pageData.getGroup();

            // With no header sections, the old banners and dots are cleared and both views hidden,
            // rather than leaving the previous page's banners showing.
            if (!this.outer.headerSections.isEmpty()) {
                this.outer.addBanners(this.outer.headerSections);
            } else {
                this.outer.indicatorLayout.removeAllViews();
                this.outer.indicatorLayout.setVisibility(View.GONE);
                this.outer.viewPager.removeAllViews();
                this.outer.viewPager.setVisibility(View.GONE);
            }

            this.outer.addSections(this.outer.navLayout);

            if (this.outer.footerSection != null) {
                this.outer.footerLayout.removeAllViews();
                this.outer.addFooter(this.outer.footerSection);
                this.outer.footerLayout.setVisibility(View.VISIBLE);
            } else {
                this.outer.footerLayout.removeAllViews();
                this.outer.footerLayout.setVisibility(View.GONE);
            }
        }
    }
}

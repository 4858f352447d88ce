/*
 * Scroll listener for lists that also reports the header view as it scrolls.
 */
package com.eldetix.pricesmart.widget;

import android.view.View;
import android.widget.AbsListView;

public interface HeaderScrollListener extends AbsListView.OnScrollListener {

   void onViewScrolled(View headerView);
}

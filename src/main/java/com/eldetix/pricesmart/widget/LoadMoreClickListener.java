/*
 * Forwards a click to the XListView's loadMore.
 */
package com.eldetix.pricesmart.widget;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
  final XListView listView;

  LoadMoreClickListener(XListView listView) {
    this.listView = listView;
  }

  @Override
  public void onClick(View v) {
    listView.loadMore();
  }
}

/*
 * Adds a centred text footer to the list when it is built. Tapping the footer shows the loading
 * text and calls the listener, and stopLoadMore puts the load-more text back.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldetix.pricesmart.R;

/**
 * A list whose footer loads its next page when tapped. It has no pull-to-refresh header, so
 * refreshing is never on.
 */
public class XListView extends ListView {

  private final TextView footer;
  private OnActionListener listener;

  public XListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    footer = new TextView(context);
    footer.setGravity(Gravity.CENTER);
    footer.setPadding(0, 20, 0, 20);
    footer.setText(R.string.load_more);
    footer.setOnClickListener(new LoadMoreClickListener(this));
    // The footer is added as not selectable, so ListView's own item clicks skip it and only its
    // click listener reacts.
    addFooterView(footer, null, false);
  }

  public void setXListViewListener(OnActionListener listener) {
    this.listener = listener;
  }

  /** Shows or hides the load-more footer. */
  public void setPullLoadEnable(boolean enable) {
    footer.setVisibility(enable ? View.VISIBLE : View.GONE);
  }

  public void setPullRefreshEnable(boolean enable) {
  }

  public void stopRefresh() {
  }

  /** Ends a load: the footer offers the next page again. */
  public void stopLoadMore() {
    footer.setText(R.string.load_more);
  }

  /**
   * Package-private. The footer text changes even when no listener is set, and it stays on loading
   * until stopLoadMore.
   */
  void loadMore() {
    footer.setText(R.string.loading);
    if (listener != null) {
      listener.onAction();
    }
  }
}

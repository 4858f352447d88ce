/*
 * Replaces the height spec on every measure so that GridView sizes itself to all of its rows.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.widget.GridView;

/**
 * A grid as tall as all its rows, so that the scrolling page around it shows every row.
 */
public class MyGridView extends GridView {

  public MyGridView(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec's size bits, and
    // AT_MOST lets the grid take the full height of its rows up to that limit.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }
}

/*
 * Slide-up popup listing one row per attribute plus a cancel row, inflated from R.layout.popup.
 * Each row's PopupItemClickListener gets this popup so it can dismiss it after acting. The cancel
 * row only dismisses.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.model.Attribute;

import java.util.ArrayList;

public class OptionsPopup extends PopupWindow {

  public OptionsPopup(Context context, ArrayList<Attribute> attributes) {
    View view = View.inflate(context, R.layout.popup, null);

    LinearLayout optionsContainer = (LinearLayout) view
      .findViewById(R.id.ll_popup_container);

    // Rows follow the list's order; an empty list leaves only the cancel row.
    for (Attribute attribute : attributes) {
      PopupItemView item = new PopupItemView(context, attribute);
      item.setTextSize(18);
      item.setOnClickListener(new PopupItemClickListener(this, attribute,
        context, this));
      optionsContainer.addView(item);
    }

    TextView itemCancel = (TextView) view.findViewById(
      R.id.tv_popup_cancel);

    itemCancel.setOnClickListener(new PopupDismissListener(this));

    // Full width, height fitted to the rows.
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Focus and outside touch let a tap outside the content or the back key close the popup.
    this.setFocusable(true);
    this.setOutsideTouchable(true);
    this.setAnimationStyle(R.style.AnimBottom);

    // 0xb0 alpha over black gives a translucent dark backdrop, and PopupWindow needs a background
    // set for outside touches to dismiss it.
    this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    this.setContentView(view);
  }
}

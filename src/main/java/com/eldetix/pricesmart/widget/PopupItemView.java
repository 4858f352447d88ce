/*
 * Centred, full-width text row showing an attribute's name in the section colour over the
 * navigation background.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.model.Attribute;

public class PopupItemView extends TextView {
  public PopupItemView (Context context, Attribute attribute) {
    super (context);
    this.setLayoutParams (new ViewGroup.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.setText (attribute.getName ());
    this.setGravity (Gravity.CENTER);
    this.setTextColor (context.getResources ().getColor (R.color.section_color));
    this.setBackgroundDrawable (context.getResources ().getDrawable (R.drawable.navimage));
  }
}

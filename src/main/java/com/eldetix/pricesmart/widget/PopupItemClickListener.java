/*
 * Handles a tap on a popup row: a value other than "1" opens WebSmartActivity at the attribute's
 * unit, and the popup always closes.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eldetix.pricesmart.WebSmartActivity;
import com.eldetix.pricesmart.model.Attribute;

class PopupItemClickListener implements View.OnClickListener {
  final OptionsPopup optionsPopup;

  private Attribute item;

  private Context context;

  private OptionsPopup popupWindow;

  public PopupItemClickListener(OptionsPopup optionsPopup, Attribute item, Context context,
                                OptionsPopup popupWindow) {
    this.optionsPopup = optionsPopup;
    this.item = item;
    this.context = context;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
    // Written as "1".equals, so a null value counts as not "1" and still opens the page.
    if (!"1".equals(item.getValue())) {
      Intent intent = new Intent(context, WebSmartActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("url", item.getUnit());
      context.startActivity(intent);
    }
    popupWindow.dismiss();
  }
}

/*
 * Closes the popup when its cancel row is tapped.
 */
package com.eldetix.pricesmart.widget;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
  final OptionsPopup optionsPopup;

  PopupDismissListener(OptionsPopup optionsPopup) {
    this.optionsPopup = optionsPopup;
  }

  @Override
  public void onClick (View v) {
    optionsPopup.dismiss ();
  }
}

/*
 * Closes the BrandPopupWindow it was given when its cancel row is tapped, with no other effect.
 */
package com.eldetix.pricesmart.fragment;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final BrandPopupWindow popup;

    PopupCancelListener(BrandPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}

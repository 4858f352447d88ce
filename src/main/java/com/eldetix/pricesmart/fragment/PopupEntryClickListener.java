/*
 * Handles a tap on one attribute row of BrandPopupWindow. An attribute whose value is not "1"
 * opens WebSmartActivity with its unit as the url, using a slide-up transition on the owner
 * fragment's activity, and every tap then dismisses the popup.
 */
package com.eldetix.pricesmart.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.WebSmartActivity;
import com.eldetix.pricesmart.model.Attribute;

class PopupEntryClickListener implements View.OnClickListener {
    final BrandPopupWindow outer;
    private Attribute entry;
    private Context context;
    private BrandPopupWindow popup;

    public PopupEntryClickListener(BrandPopupWindow outer, Attribute entry, Context context, BrandPopupWindow popup) {
        this.outer = outer;
        this.entry = entry;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // A value of "1" only closes the popup; nothing is opened.
        if (!"1".equals(this.entry.getValue())) {
            Intent intent = new Intent(this.context, WebSmartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", this.entry.getUnit());
            this.context.startActivity(intent);
            this.outer.owner.getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
        }
        this.popup.dismiss();
    }
}

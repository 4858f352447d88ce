/*
 * Builds the popup's content from the popup layout. Each Attribute becomes a PopupItemView whose
 * click goes to PopupEntryClickListener, and the cancel text dismisses through
 * PopupCancelListener.
 */
package com.eldetix.pricesmart.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.model.Attribute;
import com.eldetix.pricesmart.widget.PopupItemView;

import java.util.ArrayList;

/**
 * Bottom popup for a product of a catalog screen (home, brand or grid), with one row per attribute and a cancel row.
 */
public class BrandPopupWindow extends PopupWindow {
    final Fragment owner;

    public BrandPopupWindow(Fragment owner, Context context, ArrayList<Attribute> entries) {
        this.owner = owner;
        View view = View.inflate(context, R.layout.popup, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_popup_container);
        for (Attribute entry : entries) {
            PopupItemView itemView = new PopupItemView(context, entry);
            itemView.setTextSize(18f);
            // The popup is passed as both the listener's outer and its popup, so the listener can
            // reach the owner fragment's activity and dismiss this same window.
            itemView.setOnClickListener(new PopupEntryClickListener(this, entry, context, this));
            container.addView(itemView);
        }
        ((TextView) view.findViewById(R.id.tv_popup_cancel)).setOnClickListener(new PopupCancelListener(this));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A background drawable together with outside-touchable lets a touch outside the content
        // dismiss the window; the colour is black at alpha 0xb0.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setContentView(view);
    }
}

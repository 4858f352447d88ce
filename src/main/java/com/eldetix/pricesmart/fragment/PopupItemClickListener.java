package com.eldetix.pricesmart.fragment;

import android.os.Handler;
import android.view.View;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.util.AssetReader;

/**
 * Click on one row of the shop popup. popupBackground is the popup's background and selects the slot;
 * itemIndex is the row in popupItems.
 */
class PopupItemClickListener implements View.OnClickListener {
    final PriceSmartFragment outer;
    public int popupBackground;
    int itemIndex;

    public PopupItemClickListener(PriceSmartFragment outer, int popupBackground, int itemIndex) {
        this.outer = outer;
        this.popupBackground = popupBackground;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        // The choice is saved under the slot's key before the reload is posted, so initViews
        // restores it next time. The button update and reload happen on a later looper pass.
        if (this.popupBackground == R.drawable.pop_item_1) {
            AssetReader.getInstance(this.outer.context).putString("shop0", PriceSmartFragment.popupItems[this.itemIndex]);
            new Handler().post(new Shop0Reloader(this));
        }
        if (this.popupBackground == R.drawable.pop_item_2) {
            AssetReader.getInstance(this.outer.context).putString("shop1", PriceSmartFragment.popupItems[this.itemIndex]);
            new Handler().post(new Shop1Reloader(this));
        }
        if (this.popupBackground == R.drawable.pop_item_3) {
            AssetReader.getInstance(this.outer.context).putString("shop2", PriceSmartFragment.popupItems[this.itemIndex]);
            new Handler().post(new Shop2Reloader(this));
        }
        // Dismissed whether or not popupBackground matched a slot.
        this.outer.popupWindow.dismiss();
    }
}

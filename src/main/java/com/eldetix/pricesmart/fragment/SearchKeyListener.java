/*
 * Handles Enter by calling the fragment's onClick with its search button, so the key and the
 * button run the same search code.
 */
package com.eldetix.pricesmart.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the keyword field searches as the search button does.
 */
class SearchKeyListener implements View.OnKeyListener {
    final PriceSmartFragment outer;

    SearchKeyListener(PriceSmartFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false so the field still handles them.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // One Enter press sends a down and an up event; searching only on up runs the search once
        // per press, and returning true for both keeps Enter from reaching the field.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.outer.onClick(this.outer.searchButton);
        }
        return true;
    }
}

/*
 * Clears MainActivity's open-grid marker before closing the grid, so a later Back press is not
 * sent to a grid that is already closed.
 */
package com.eldetix.pricesmart.fragment;

import android.view.View;

import com.eldetix.pricesmart.MainActivity;

/**
 * The grid's back button: closes the grid, as the Back key does.
 */
class BackClickListener implements View.OnClickListener {
    final GridFragment outer;

    BackClickListener(GridFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        MainActivity.gridFragment = null;
        this.outer.goBack();
    }
}

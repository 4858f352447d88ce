/*
 * Keeps the dots in indicatorLayout in step with the ViewPager. When a page is selected, the dot
 * at the same child index gets the selected drawable and every other dot gets the plain one; the
 * scroll callbacks do nothing.
 */
package com.eldetix.pricesmart.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.model.Section;

import java.util.ArrayList;

/**
 * Moves the selected dot to the banner shown.
 */
public class ViewPagerListener implements ViewPager.OnPageChangeListener {
    private final LinearLayout indicatorLayout;

    public ViewPagerListener(Context context, LinearLayout indicatorLayout, ArrayList<Section> sections) {
        this.indicatorLayout = indicatorLayout;
    }

    @Override
    public void onPageSelected(int position) {
        // Dots are matched to pages by index; selecting page 2 of 4 marks the third child and
        // clears children 0, 1 and 3, and a position past the last dot clears them all.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.radio_sel : R.drawable.radio);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Supplies prebuilt CategoryBar views to a ViewPager. instantiateItem attaches the bar for a
 * position and returns the bar itself as the page key, which is why isViewFromObject compares by
 * identity and destroyItem can cast the key back to a View.
 */
package com.eldetix.pricesmart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldetix.pricesmart.widget.CategoryBar;

import java.util.ArrayList;

/**
 * The banner pager's pages, one bar each.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final ArrayList<CategoryBar> views;

    public ViewPagerAdapter(ArrayList<CategoryBar> views, Context context) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The bar is reused, not rebuilt: each time its page is created, the same instance is
        // added back.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

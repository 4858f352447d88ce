/*
 * Builds one grid cell per product on demand: a vertical LinearLayout with the image on top and a
 * centred title below. The image height is read once in the constructor, so every cell from one
 * adapter has the same height. Images load through the Universal Image Loader singleton, which
 * MyApp initialises at start, before any cell is drawn.
 */
package com.eldetix.pricesmart.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.model.Product;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A section grid's cells: each product's image above its title. The image is as tall as a column
 * is wide, from the "width" preference that BrandPollTask saves (a third of the screen before).
 */
public class ItemAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Product> products;
    private final int width;

    public ItemAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
        // Read once. If no width was saved, a 1080-pixel screen gives 1080 / 3 = 360; integer
        // division drops the remainder, so a 1000-pixel screen gives 333.
        this.width = context.getSharedPreferences("pricesmart", Context.MODE_PRIVATE).getInt("width", AppConstants.screenWidth / 3);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Product product = products.get(position);
        // Every call builds a new cell and convertView is never used, so each call costs a new
        // layout and a new image request.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width));
        // FIT_XY stretches the image to the cell's full width and fixed height, ignoring its
        // aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The loader fills the view asynchronously, so the cell is returned before its image
        // arrives.
        ImageLoader.getInstance().displayImage(product.getImage(), image);
        cell.addView(image);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(product.getTitle());
        cell.addView(title);
        return cell;
    }
}

/*
 * Builds a horizontal bar of equally weighted children from either a Group or a Section. The Group
 * form adds one clickable centred text label per product, each handing its product to a
 * CategoryClickListener. The Section form adds one ProductImageView per product, filled
 * asynchronously by the shared ImageLoader.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.config.AppConstants;
import com.eldetix.pricesmart.model.Group;
import com.eldetix.pricesmart.model.Product;
import com.eldetix.pricesmart.model.Section;

public class CategoryBar extends LinearLayout {

  /**
   * Caches in memory and on disk and uses RGB_565, which stores two bytes per pixel and has no
   * alpha, for the Section images.
   */
  private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .considerExifParams(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .build();

  public CategoryBar(Context context, Group group) {
    super(context);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
      LayoutParams.MATCH_PARENT));
    setOrientation(LinearLayout.HORIZONTAL);
    setBackgroundDrawable (context.getResources ().getDrawable (R.drawable.navimage));
    for (Product product : group.getProducts()) {
      TextView categoryText = new TextView(context);
      // A weight of 1.0 on every label splits the bar's width evenly, so three products each get a
      // third.
      categoryText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f));
      // The label text is whatever the product's getImageUrl returns.
      categoryText.setText(product.getImageUrl());
      categoryText.setGravity(Gravity.CENTER);
      categoryText.setOnClickListener(new CategoryClickListener(this, product, context));
      categoryText.setTextColor (getResources ().getColor (R.color.section_color));
      addView(categoryText);
    }
  }

  public CategoryBar(Context context, Section section) {
    super(context);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    setOrientation(LinearLayout.HORIZONTAL);
    for (Product product : section.getProducts()) {
      ProductImageView productImageView = new ProductImageView(context, product);
      // Each image is half the screen height taken from AppConstants; integer division rounds
      // down, so 1921 gives 960.
      productImageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, AppConstants.screenHeight / 2, 1.0f));
      // The load runs asynchronously, so the view is added before its bitmap arrives.
      ImageLoader.getInstance().displayImage(product.getImage(), productImageView, displayOptions);
      productImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      addView(productImageView);
    }
  }
}

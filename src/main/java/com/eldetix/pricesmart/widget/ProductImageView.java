/*
 * An image view whose click listener is fixed when it is built, from the product given to the
 * constructor; the view never changes the listener afterwards.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.widget.ImageView;

import com.eldetix.pricesmart.model.Product;

/**
 * A banner image: a tap on it acts on its product as a tap on a footer label does.
 */
public class ProductImageView extends ImageView {

  public ProductImageView(Context context, Product product) {
    super(context);
    setOnClickListener(new CategoryClickListener(null, product, context));
  }
}

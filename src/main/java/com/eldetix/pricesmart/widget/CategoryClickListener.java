/*
 * Handles a tap on a category label by looking at the product's attributes. More or fewer than one
 * attribute opens an OptionsPopup at the bottom of the screen. A single attribute whose value is
 * not "1" opens WebSmartActivity at that attribute's unit. A single attribute with value "1" does
 * nothing.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.eldetix.pricesmart.WebSmartActivity;
import com.eldetix.pricesmart.model.Attribute;
import com.eldetix.pricesmart.model.Product;

import java.util.ArrayList;

class CategoryClickListener implements View.OnClickListener {

  private final Product product;

  private final Context context;

  CategoryClickListener(CategoryBar categoryBar, Product product,
                        Context context) {
    this.product = product;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    ArrayList<Attribute> attributes = product.getAttributes();

    // Zero attributes also pass this test and reach the popup branch, which then shows no option
    // rows.
    if (attributes.size() != 1 || !attributes.get(0).getValue().equals("1")) {
      if (attributes.size() != 1) {
        OptionsPopup popup = new OptionsPopup(context, attributes);
        popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.update();
      } else {
        Intent intent = new Intent(context, WebSmartActivity.class);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", attributes.get(0).getUnit());
        context.startActivity(intent);
      }
    }
  }
}

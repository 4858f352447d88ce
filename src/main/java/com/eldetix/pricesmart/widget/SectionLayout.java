/*
 * Vertical block for one category: an optional heading with the category name, then a grid of its
 * products. The grid's column count is parsed from the category code and its rows come from an
 * ItemAdapter. Item taps go to the listener passed in.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetix.pricesmart.R;
import com.eldetix.pricesmart.adapter.ItemAdapter;
import com.eldetix.pricesmart.model.Category;

public class SectionLayout extends LinearLayout {

  public SectionLayout(Context context, Category category, AdapterView.OnItemClickListener itemClickListener) {
    super(context);

    setOrientation(LinearLayout.VERTICAL);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
      LayoutParams.WRAP_CONTENT));

    TextView categoryName = new TextView(context);
    categoryName.setGravity(Gravity.LEFT);
    categoryName.setBackgroundColor(getResources ().getColor(R.color.bg_color));
    categoryName.setVisibility(View.GONE);
    categoryName.setEnabled(false);
    categoryName.setPadding(10, 10, 10, 10);
    categoryName.setTextColor (getResources ().getColor (R.color.darkgray));
    // The heading is only added when the name is non-empty, so a nameless category shows just the
    // grid.
    if (!TextUtils.isEmpty(category.getName())) {
      categoryName.setText(category.getName());
      categoryName.setTextSize(14.0f);
      categoryName.setVisibility(View.VISIBLE);
      addView(categoryName);
    }

    MyGridView gridView = new MyGridView(context);
    gridView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
      LayoutParams.WRAP_CONTENT));
    // The code must be a decimal integer, or Integer.valueOf throws NumberFormatException; "3"
    // gives three columns.
    gridView.setNumColumns(Integer.valueOf(category.getCode()));
    gridView.setGravity(Gravity.CENTER);
    gridView
       .setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    // Not focusable, so the grid does not take focus from its surroundings.
    gridView.setFocusable(false);
    // A transparent selector hides the default highlight on pressed cells.
    gridView.setSelector(android.R.color.transparent);
    gridView.setAdapter (new ItemAdapter (context, category.getProducts ()));
    gridView.setOnItemClickListener(itemClickListener);
    addView(gridView);
  }
}

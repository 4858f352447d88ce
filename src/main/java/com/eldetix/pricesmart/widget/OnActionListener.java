/*
 * Callback with a single parameterless action.
 */
package com.eldetix.pricesmart.widget;

public interface OnActionListener {

  void onAction();
}

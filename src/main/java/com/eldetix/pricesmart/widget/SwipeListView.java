/*
 * Watches each touch for a horizontal swipe on a row and hands that row's slide to a
 * ScrollAnimationHandler as one message; every other touch goes to ListView unchanged.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A list whose rows swipe: a swipe to the left slides a row open to its last child (a delete
 * button), a swipe to the right closes it. Each row is a ViewGroup as wide as the list plus that
 * button.
 */
public class SwipeListView extends ListView {

  private final ScrollAnimationHandler handler = new ScrollAnimationHandler(this);
  private float downX;
  /**
   * The row under the last down event; it is null when the down missed every row, and after a
   * swipe has been handled.
   */
  private View row;

  public SwipeListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      downX = ev.getX();
      int position = pointToPosition((int) ev.getX(), (int) ev.getY());
      // Positions count from the start of the adapter, but children count from the first visible
      // row, hence the subtraction.
      row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
    } else if (ev.getAction() == MotionEvent.ACTION_UP && row != null) {
      float dx = downX - ev.getX();
      // A swipe must move more than a tenth of the list width in integer pixels: a 720 px wide
      // list gives 72, so a 73 px move counts and a 72 px move does not.
      if (Math.abs(dx) > getWidth() / 10) {
        ViewGroup swiped = (ViewGroup) row;
        // dx > 0 means the finger moved left, so the row's target scroll is its last child's width
        // (open); otherwise the target is 0 (closed). The message carries the current scroll in
        // arg1, the target in arg2 and the row as obj.
        int open = dx > 0 ? swiped.getChildAt(swiped.getChildCount() - 1).getWidth() : 0;
        handler.obtainMessage(0, swiped.getScrollX(), open, swiped).sendToTarget();
        row = null;
        // Turning the up event into a cancel stops ListView from also treating the swipe as a tap
        // on the row.
        ev.setAction(MotionEvent.ACTION_CANCEL);
      }
    }
    return super.onTouchEvent(ev);
  }
}

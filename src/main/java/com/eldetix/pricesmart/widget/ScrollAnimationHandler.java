/*
 * Animates a horizontal scroll of one view in about ten steps by re-posting itself every 10 ms. A
 * message with a view in obj starts a run using arg1 as start X and arg2 as end X; the delayed
 * empty messages carry the run forward. The step and current position are kept in fields between
 * messages.
 */
package com.eldetix.pricesmart.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollAnimationHandler extends Handler {
  final SwipeListView swipeListView;
  int startX;
  int endX;
  int step = 0;
  View targetView;
  private boolean scrolling = false;

  private void reset() {
    scrolling = false;
    step = 0;
  }

  ScrollAnimationHandler(SwipeListView swipeListView) {
    this.swipeListView = swipeListView;
  }
  @Override
  public void handleMessage(final Message msg) {
    super.handleMessage(msg);
    // A message carrying a view starts a new animation, and one that arrives during a run is ignored.
    if (msg.obj != null) {
      if (scrolling)
        return;
      scrolling = true;
      targetView = (View) msg.obj;
      startX = msg.arg1;
      endX = msg.arg2;
      // Integer division: 0 to 95 gives a step of 9, so positions go 9, 18 … 90, then 99
      // overshoots and is clamped to 95, eleven frames in all.
      step = (endX - startX) / 10;
      // Distances under 10 would give a step of 0 and never finish, so they jump straight to the
      // end.
      if (Math.abs(endX - startX) < 10) {
        targetView.scrollTo(endX, 0);
        reset();
        return;
      }
    }
    startX += step;
    // The overshoot test depends on the sign of step, covering both left and right scrolls.
    boolean isLastStep = (step > 0 && startX > endX)
      || (step < 0 && startX < endX);
    if (isLastStep) {
      startX = endX;
    }
    targetView.scrollTo(startX, 0);
    // Redraws the list so the moved row shows each frame.
    swipeListView.invalidate();
    if (!isLastStep) {
      sendEmptyMessageDelayed(0, 10);
    } else {
      reset();
    }
  }
}

/*
 * On each animator frame, writes the animated integer into the view's layout height and reapplies
 * the params so the view is laid out again.
 */
package com.evnorix.nedbanklib.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final View view;

  public HeightUpdateListener(View view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast needs an animator built with ofInt.
    int value = (int) animation.getAnimatedValue();
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.height = value;
    view.setLayoutParams(layoutParams);
  }

}

/*
 * Chains two animations: when a view animation ends, one view is hidden at once, and a second
 * view's height is animated down to zero before that view is made invisible.
 */
package com.evnorix.nedbanklib.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

public final class CollapseAnimationListener implements Animation.AnimationListener {

  public final View goneView;
  public final View collapsingView;

  public CollapseAnimationListener(View goneView, View collapsingView) {
    this.goneView = goneView;
    this.collapsingView = collapsingView;
  }

  @Override
  public void onAnimationStart(Animation animation) {}

  @Override
  public void onAnimationEnd(Animation animation) {
    goneView.setVisibility(View.GONE);
    // The last laid-out height is the start value; for a 240 px view the animator feeds 240 down
    // to 0 into HeightUpdateListener over 100 ms.
    int from = collapsingView.getHeight();
    ValueAnimator collapseAnimator = ValueAnimator.ofInt(from, 0);
    collapseAnimator.setDuration(100);
    collapseAnimator.addUpdateListener(new HeightUpdateListener(collapsingView));
    collapseAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {}

      @Override
      public void onAnimationEnd(Animator animation) {
        // The layout height is also left at 0, so showing the view again needs its height restored
        // as well.
        collapsingView.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {}

      @Override
      public void onAnimationRepeat(Animator animation) {}
    });
    collapseAnimator.start();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}
}

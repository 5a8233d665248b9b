package com.evnorix.nedbanklib.util;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * When an Animator finishes, shows the given view and fades it from transparent to opaque over 100
 * ms on a decelerating curve.
 */
public final class FadeInListener implements Animator.AnimatorListener {

  public final View view;

  public FadeInListener(View view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {}

  @Override
  public void onAnimationEnd(Animator animation) {
    // Visibility is set first, since a fade on a hidden view would not be seen; a cancelled
    // Animator still reaches onAnimationEnd, so the fade runs then too.
    view.setVisibility(View.VISIBLE);

    Animation a = new AlphaAnimation(0f, 1f);
    a.setInterpolator(new DecelerateInterpolator());
    a.setDuration(100);
    view.startAnimation(a);
  }

  @Override
  public void onAnimationCancel(Animator animation) {}

  @Override
  public void onAnimationRepeat(Animator animation) {}
}

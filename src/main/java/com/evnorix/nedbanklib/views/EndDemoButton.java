/*
 * Button that shows the end-demo icon and its localized label, and can slide itself mostly off
 * screen. animateOut starts an animation that waits 2.5 seconds and then moves the view right by
 * 80% of its width. demoEnded becomes true only from that animation's end callback.
 */
package com.evnorix.nedbanklib.views;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.ZenButton;

public final class EndDemoButton extends ZenButton {
    /**
     * Stays false until the slide-out animation reports its end.
     */
    public boolean demoEnded = false;

    public EndDemoButton(ActivityContext activityContext) {
        super(activityContext);
        setIconByName("icon_end_demo");
        setFormattedText("demo.end_demo_button");
    }

    public final void animateOut() {
        View view = this.view;
        ((TextView) view).animate().translationX(((TextView) view).getWidth() * 0.8f).setStartDelay(2500L).setListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationCancel(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                demoEnded = true;
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animator) {
            }
        });
    }

    @Override
    public final String getTypeName() {
        // Type name reported to the ZenButton base class.
        return "end_demo";
    }
}

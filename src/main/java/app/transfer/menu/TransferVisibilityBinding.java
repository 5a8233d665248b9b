/*
 * Shows or hides the transfer menu and its dim layer when an observed boolean changes. A null
 * event counts as hidden. If the layout's expanded flag or the menu's actual visibility differs
 * from the target, a 500 ms progress animation runs, and a TransferAnimatorListener applies the
 * final visibilities when it ends. Otherwise both visibilities are set directly. Every true event
 * then notifies the layout through onTransferMenuShown.
 */
package app.transfer.menu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.observable.EventValue;
import app.observable.Observables;
import com.evnorix.nedbanklib.views.navigation.TransferNavigationLayout;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenView;

public final class TransferVisibilityBinding extends Observables.ValueCallback<Boolean> {
    public final TransferNavigationLayout layout;

    public TransferVisibilityBinding(TransferNavigationLayout transferNavigationLayout, LifecycleBinding lifecycleBinding, EventValue eventValue) {
        lifecycleBinding.super(eventValue);
        this.layout = transferNavigationLayout;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        boolean equals = eventValue != null && Boolean.TRUE.equals(eventValue.getValue());
        // The menu animates only when its state or its shown state differs from the target,
        // otherwise visibilities are set directly.
        if (this.layout.expanded != equals || (this.layout.menuElement.getVisibility() == View.VISIBLE) != equals) {
            // Only enters and leaves the menu element's monitor.
            synchronized (this.layout.menuElement) {
            }
            TransferNavigationLayout transferNavigationLayout = this.layout;
            Animator animator = transferNavigationLayout.animator;
            if (animator != null) {
                // Cancelling also runs the old listener's end handler, which applies the previous
                // target's visibilities before the new animation is set up.
                animator.cancel();
                transferNavigationLayout.animator = null;
            }
            // expanded is updated right away, so a repeated event during the animation takes the
            // direct path.
            transferNavigationLayout.expanded = equals;
            ZenView menuElement = transferNavigationLayout.menuElement;
            View widthView = (ViewGroup) menuElement.view;
            widthView.setPivotX((float) (widthView.getMeasuredWidth() / 2));
            View heightView = (ViewGroup) menuElement.view;
            // The scale pivot sits transact_menu_offset above the bottom, so a height of 600 with
            // an offset of 80 gives 520.
            heightView.setPivotY((float) (heightView.getMeasuredHeight() - transferNavigationLayout.context.session.getDimension("transact_menu_offset")));
            (transferNavigationLayout.animator = ObjectAnimator.ofFloat(transferNavigationLayout, "transferNavigationProgress", new float[]{equals ? 0.0f : 1.0f, !equals ? 0.0f : 1.0f})).setDuration(500);
            transferNavigationLayout.animator.setInterpolator(new AccelerateDecelerateInterpolator());
            transferNavigationLayout.animator.addListener(new TransferAnimatorListener(transferNavigationLayout, equals));
            transferNavigationLayout.animator.start();
            // When showing, both elements become visible at once so the animation can be seen;
            // when hiding, they stay visible until the listener hides them at the end.
            if (equals) {
                this.layout.menuElement.setVisibility(View.VISIBLE);
            }
            if (equals) {
                this.layout.dimElement.setVisibility(View.VISIBLE);
            }
        } else {
            // Hidden state: the menu is INVISIBLE and still takes layout space, while the dim
            // is GONE.
            this.layout.menuElement.setVisibility(equals ? View.VISIBLE : View.INVISIBLE);
            this.layout.dimElement.setVisibility(!equals ? View.GONE : View.VISIBLE);
        }
        if (equals) {
            // This runs on every true event, on both the animated path and the direct path,
            // including repeated ones.
            this.layout.onTransferMenuShown();
        }
    }
}

package app.transfer.menu;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evnorix.nedbanklib.views.navigation.TransferNavigationLayout;

/**
 * Sets final visibilities once the animation ends, for both opening and closing.
 */
public final class TransferAnimatorListener extends AnimatorListenerAdapter {
    public final TransferNavigationLayout layout;
    public final boolean visible;

    public TransferAnimatorListener(TransferNavigationLayout transferNavigationLayout, boolean z) {
        this.layout = transferNavigationLayout;
        this.visible = z;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Hidden means the dim is GONE and the menu INVISIBLE, the same as the direct path
        // in TransferVisibilityBinding.
        this.layout.dimElement.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        this.layout.menuElement.setVisibility(!this.visible ? View.INVISIBLE : View.VISIBLE);
    }
}

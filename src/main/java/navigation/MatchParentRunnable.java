/*
 * Widens the nested layout's view to match its parent; VisibilityObserver posts it when the frame
 * is hidden.
 */
package navigation;

import android.view.ViewGroup;

public final class MatchParentRunnable implements Runnable {
    public final VisibilityObserver visibilityObserver;

    public MatchParentRunnable( VisibilityObserver observer) {
        this.visibilityObserver = observer;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams layoutParams = visibilityObserver.visibility.layout.view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The params object is changed in place and then set again, so the view lays out with the
        // new width.
        visibilityObserver.visibility.layout.view.setLayoutParams( layoutParams );
    }
}

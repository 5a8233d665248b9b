/*
 * Sets the nested layout's view back to the fixed width stored in VisibilityObserver; it is posted
 * when the frame is shown again.
 */
package navigation;

import android.view.ViewGroup;

public final class RestoreWidthRunnable implements Runnable {
    public final VisibilityObserver visibilityObserver;

    public RestoreWidthRunnable( VisibilityObserver observer) {
        this.visibilityObserver = observer;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams layoutParams = visibilityObserver.visibility.layout.view.getLayoutParams();
        // The width is the fixed dimension passed to the observer's constructor.
        layoutParams.width = visibilityObserver.width;
        visibilityObserver.visibility.layout.view.setLayoutParams( layoutParams );
    }
}

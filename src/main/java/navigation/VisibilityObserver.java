/*
 * Switches between a full-width and a fixed-width layout from a boolean observable. When the value
 * is true, the frame is hidden and the nested layout's view is widened to match its parent. When
 * it is false, the frame is shown and the view returns to the fixed width given at construction.
 * Width changes are posted to the view's message queue rather than applied at once.
 */
package navigation;

import android.view.View;

import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;

import app.observable.BooleanValue;

public final class VisibilityObserver extends Observables.ValueCallback<Boolean> {
    public final FlowController.Visibility visibility;
    public final FlowController navigation;
    public final FrameBinding frame;
    /**
     * The width in pixels that RestoreWidthRunnable puts back.
     */
    public final int width;

    public VisibilityObserver( FlowController.Visibility visibility, LifecycleBinding component, BooleanValue event, FlowController navigation, FrameBinding frame, int fixedDimen ) {
        component.super( event );
        this.visibility = visibility;
        this.navigation = navigation;
        this.frame = frame;
        this.width = fixedDimen;
    }

    @Override
    public final void onChanged( EventValue<Boolean> event) {
        // A null value counts as false, so the frame is shown and the fixed width restored.
        if ( Boolean.TRUE.equals( event.getValue() ) ) {
            frame.setVisibility( View.GONE );
            // Match parent on the nested layout.
            visibility.view.post( new MatchParentRunnable( this ) );
        } else {
            frame.setVisibility( View.VISIBLE );
            // Set to original width on the nested layout.
            visibility.view.post( new RestoreWidthRunnable( this ) );
        }
    }
}

/*
 * Shows or hides a vertical layout from a boolean observable: true makes it VISIBLE, while false
 * or null makes it GONE, so it takes no space.
 */
package navigation;

import android.view.View;

import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.observable.EventValue;
import app.observable.Observables;

import app.observable.BooleanValue;

public final class ToggleVisibilityObserver extends Observables.ValueCallback<Boolean> {
    public final FlowController navigation;
    public final VerticalLayoutBuilder layout;

    public ToggleVisibilityObserver( LifecycleBinding component, BooleanValue event, FlowController navigation, VerticalLayoutBuilder layoutBuilder) {
        component.super( event );
        this.navigation = navigation;
        this.layout = layoutBuilder;
    }

    @Override
    public final void onChanged( EventValue<Boolean> event) {
        // Boolean.TRUE.equals lets a null value count as false instead of throwing.
        if ( Boolean.TRUE.equals( event.getValue() ) ) {
            layout.setVisibility( View.VISIBLE );
        } else {
            layout.setVisibility( View.GONE );
        }
    }
}

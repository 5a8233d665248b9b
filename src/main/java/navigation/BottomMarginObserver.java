/*
 * Keeps the message text's bottom margin in step with a bottomPosition observable: each new
 * integer is written into the view's margin layout params, which are then applied again.
 */
package navigation;

import android.view.ViewGroup;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;

import app.observable.ObservableValue;

public final class BottomMarginObserver extends Observables.ValueCallback<Integer> {
    public final FlowController.ContentLayout holder;

    public BottomMarginObserver(FlowController.ContentLayout holder, LifecycleBinding component, ObservableValue bottomPositionEvent) {
        // Registers under the key bottomPosition on the given lifecycle binding, through the
        // inner-class constructor of ValueCallback.
        component.super( "bottomPosition", bottomPositionEvent );
        this.holder = holder;
    }

    @Override
    public final void onChanged(EventValue<Integer> event) {
        if (event != null && event.getValue() != null) {
            // The cast needs margin-capable params; any other params type throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.messageText.view.getLayoutParams();
            // Null events, null values and views without layout params are ignored, so the margin
            // stays as it was.
            if (layoutParams != null) {
                layoutParams.bottomMargin = event.getValue();
                // Setting the params again is what makes the view lay out with the new margin.
                holder.messageText.view.setLayoutParams(layoutParams);
            }
        }
    }
}

/*
 * Derives a row's height from an observed integer width and posts the resize to the row's view.
 */
package app.account.settings;

import android.view.ViewGroup;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class ProgressObserver extends Observables.ValueCallback<Integer> {
    public final SettingsScreen.WidthHolder owner;

    public ProgressObserver(SettingsScreen.WidthHolder rowHolder, LifecycleBinding v, PersistentValue value) {
        v.super(value);
        this.owner = rowHolder;
    }

    @Override
    public final void onChanged(EventValue<Integer> event) {
        if (event.getValue() != null) {
            int computedWidth = event.getValue();
            // Height follows the fixed 1016:638 width-to-height ratio
            int computedHeight = (int) (computedWidth / 1016.0 * 638.0);
            // A width of 1032 gives 648, since 1032 / 1016 × 638 ≈ 648.05 and the cast truncates
            // it. Widths of zero or less post nothing.
            if (computedWidth > 0) {
                // Posting defers the layout change to the view's message queue instead of changing
                // layout inside the notification.
                owner.view.post(new LayoutHeightRunnable(this, computedHeight, computedWidth));
            }
        }
    }
}

/*
 * Binds a boolean value to a view's visibility on the vehicle loan screen. It registers with the
 * lifecycle binding without a name and holds both the screen and the view.
 */
package app.loans;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class VehicleFirstVisibilityBinding extends Observables.ValueCallback<Boolean> {

    public final VehicleLoanScreen screen;
    public final TextBuilder view;

    public VehicleFirstVisibilityBinding(LifecycleBinding binding , BooleanValue observable, VehicleLoanScreen screen, TextBuilder view) {
        binding.super(observable);
        this.screen = screen;
        this.view = view;
    }
    @Override
    public final void onChanged(EventValue<Boolean> data) {
        // Only TRUE shows the view; FALSE or null hides it with GONE, which removes it from the
        // layout.
        view.setVisibility(Boolean.TRUE.equals(data.getValue()) ? View.VISIBLE : View.GONE);
    }
}

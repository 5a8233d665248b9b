/*
 * Second boolean-to-visibility binding for the vehicle loan screen, built like the first. It
 * registers without a name and holds the screen and the view it toggles.
 */
package app.loans;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class VehicleSecondVisibilityBinding extends Observables.ValueCallback<Boolean> {

    public final VehicleLoanScreen screen;
    public final TextBuilder view;

    public VehicleSecondVisibilityBinding(LifecycleBinding binding, BooleanValue observable, VehicleLoanScreen screen, TextBuilder view) {
        binding.super(observable);
        this.screen = screen;
        this.view = view;
    }
    @Override
    public final void onChanged(EventValue<Boolean> data) {
        // TRUE shows the view; FALSE and null both hide it with GONE, so the hidden view takes no
        // layout space.
        view.setVisibility(Boolean.TRUE.equals(data.getValue()) ? View.VISIBLE : View.GONE);
    }
}

/*
 * Binds a boolean value to a view's visibility on the home loan screen. It registers with the
 * lifecycle binding without a name, unlike the disclaimer and reminder bindings.
 */
package app.loans;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class HomeVisibilityBinding extends Observables.ValueCallback<Boolean> {

    public final HomeLoanScreen screen;
    public final TextBuilder view;

    public HomeVisibilityBinding(LifecycleBinding binding, BooleanValue value, HomeLoanScreen screen, TextBuilder view) {
        binding.super(value);
        this.screen = screen;
        this.view = view;
    }
    @Override
    public final void onChanged(EventValue<Boolean> data) {
        // Only TRUE shows the view; FALSE or null hides it with GONE.
        view.setVisibility(Boolean.TRUE.equals(data.getValue()) ? View.VISIBLE : View.GONE);
    }
}

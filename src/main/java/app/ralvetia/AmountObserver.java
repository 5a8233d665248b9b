/*
 * Copies each new integer from the bound property into selectedAmount on the CategoryView's
 * controller, so the shared amount follows the view's property; the binding becomes the callback's
 * enclosing instance.
 */
package app.ralvetia;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;
import properties.IntegerProperty;

public final class AmountObserver extends Observables.ValueCallback<Integer> {

    public final CategoryView outer;

    public AmountObserver(CategoryView outer, LifecycleBinding binding, IntegerProperty prop) {
        binding.super(prop);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Integer> event) {
        outer.controller.selectedAmount.setValue(event.getValue());
    }
}

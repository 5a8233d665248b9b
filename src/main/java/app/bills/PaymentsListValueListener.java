/*
 * Copies each change of the bound integer value into countValue of the owning view's controller,
 * with the listener scoped by the given lifecycle binding.
 */
package app.bills;

import app.events.EventBinder;
import app.observable.EventValue;
import app.values.IntValue;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class PaymentsListValueListener extends EventBinder.ValueCallback<Integer> {
    public final BillPaymentsListView owner;

    public PaymentsListValueListener(BillPaymentsListView owner, LifecycleBinding binding, IntValue value) {
        binding.super(value);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        this.owner.controller.countValue.setValue(eventValue.getValue());
    }
}

/*
 * Copies each count emitted by the watched value into the binder screen's displayedCount, for as
 * long as the given view binding lasts.
 */
package app.beneficiaries;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.PersistentValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class CountSubscriber extends Observables.ValueCallback<Integer> {
    public final BeneficiaryScreen.BeneficiaryCountBinder binder;

    public CountSubscriber(BeneficiaryScreen.BeneficiaryCountBinder beneficiaryCountBinder, LifecycleBinding viewLayout, PersistentValue observableValueRef) {
        viewLayout.super(observableValueRef);
        this.binder = beneficiaryCountBinder;
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        // Null is copied through unchanged, so displayedCount can become null.
        this.binder.screen.displayedCount.setValue(eventValue.getValue());
    }
}

/*
 * Drives the empty-list hint from an integer count, showing it only for zero and hiding it for any
 * other count.
 */
package app.beneficiaries;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;

public final class VisibilitySubscriber extends Observables.ValueCallback<Integer> {
    public final BeneficiaryScreen.BeneficiaryCountBinder binder;

    public VisibilitySubscriber(BeneficiaryScreen.BeneficiaryCountBinder beneficiaryCountBinder, LifecycleBinding viewLayout, PersistentValue persistentValue) {
        viewLayout.super(persistentValue);
        this.binder = beneficiaryCountBinder;
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        // A null count leaves the hint as it was.
        if (eventValue.getValue() != null) {
            // the hint stays visible only while the count is zero
            this.binder.sectionView.emptyHint.setVisibility(eventValue.getValue().intValue() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

/*
 * Shows or hides a host row's selection indicator whenever the selected bill changes, comparing
 * the selection with the row's own bill.
 */
package app.billitem;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import selection.SelectedBill;

public final class VisibilityObserver extends Observables.ValueCallback<SelectedBill> {
    public final BillRowHost owner;

    public VisibilityObserver(BillRowHost owner, LifecycleBinding binding, EventValue value) {
        binding.super(value);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<SelectedBill> value) {
        // A null event or a null selection leaves the indicator as it was instead of hiding it.
        if (value == null || value.getValue() == null) {
            return;
        }

        // The indicator is visible only on the row whose bill equals the selection, otherwise
        // gone.
        owner.selectedIndicator.setVisibility(value.getValue().equals(owner.bill) ? View.VISIBLE : View.GONE);
    }
}

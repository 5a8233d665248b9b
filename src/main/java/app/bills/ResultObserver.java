/*
 * Waits for the provider list result, then fills the edit screen's supplier field adapter with its
 * data and stops listening.
 */
package app.bills;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;

import ui.controllers.ChildControllers;
import controller.Result;
import app.observable.EventValue;
import observable.ObservableSource;

public final class ResultObserver extends ChildControllers.Subscription<Result<Provider>> {
    public final BillEditController controller;

    public ResultObserver(BillEditController controller, ChildControllers dispatcher, ObservableSource source) {
        dispatcher.super(source);
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Result<Provider>> value) {
        if (value == null || value.getValue() == null) {
            return;
        }

        // Unbinding happens only after a non-null result arrives, so null events leave the
        // observer waiting.
        unbind();

        // A result with no data, or with null data, leaves the adapter's items unchanged, although
        // the observer has already unbound.
        if (value.getValue().hasData() && value.getValue().data != null) {
            controller.supplierField.adapter.setItems(value.getValue().data);
        }
    }
}

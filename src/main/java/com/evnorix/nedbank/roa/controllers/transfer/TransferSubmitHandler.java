/*
 * Submits the transfer whenever the watched Boolean value changes. Each change first attaches the
 * input view to the transfer controller and then calls submit, both through static helpers on
 * TransferController.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.InputForm;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenAbstractView;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class TransferSubmitHandler extends Observables.ValueCallback<Boolean> {
    public final TransferFormController.TransferController transferController;
    public final ZenAbstractView view;

    public TransferSubmitHandler(TransferFormController.TransferController transferController, LifecycleBinding controller, BooleanValue booleanValue, InputForm.InputView inputView) {
        this.transferController = transferController;
        this.view = inputView;
        controller.super(booleanValue);
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        TransferFormController.TransferController transferController = this.transferController;
        // The view is attached before submit on every change. The event's value is not read, so a
        // change to false triggers a submit just as a change to true does.
        TransferFormController.TransferController.attachView(transferController, this.view);
        TransferFormController.TransferController.submit(transferController);
    }
}

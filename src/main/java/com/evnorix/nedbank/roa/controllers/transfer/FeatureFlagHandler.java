/*
 * Keeps the transfer form's featureState in step with a Boolean value: on every change it asks the
 * form to compute the state again and stores the result.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.BooleanValue;

public final class FeatureFlagHandler extends ChildControllers.Subscription<Boolean> {
    public final TransferFormController screen;

    public FeatureFlagHandler(TransferFormController transferFormController, ChildControllers childControllers, BooleanValue value) {
        this.screen = transferFormController;
        childControllers.super(value);
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        // Nothing is read from the event; the result comes entirely from computeFeatureState.
        TransferFormController screen = this.screen;
        screen.featureState.setValue(screen.computeFeatureState());
    }
}

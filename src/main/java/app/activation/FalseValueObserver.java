/*
 * Watches the PIN view model's pending value and reports only an explicit Boolean false to the
 * controller as a failed validation.
 */
package app.activation;

import java.io.Serializable;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class FalseValueObserver extends ChildControllers.Subscription<Serializable> {

    public final CreatePinController.PinView pinView;

    public FalseValueObserver(CreatePinController.PinView pinView, ChildControllers children, PersistentValue<Serializable> pendingValue) {
        children.super(pendingValue);
        this.pinView = pinView;
    }

    @Override
    public final void onChanged(EventValue<Serializable> newValue) {
        // Null, true and non-Boolean values are ignored, so only false calls setValidated; a
        // success is never reported from here.
        if (newValue.getValue() != null && newValue.getValue() instanceof Boolean) {
            if (!( (Boolean) newValue.getValue()) ) {
                pinView.controller.setValidated(Boolean.FALSE);
            }
        }
    }

}

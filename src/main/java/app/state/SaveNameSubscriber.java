/*
 * Waits for one result holding a SecureBuffer and copies its text into the field given at
 * construction, for the PIN change controller.
 */
package app.state;

import com.evnorix.nedbank.roa.controllers.form.PinFormController;
import app.binding.Binding;
import app.observable.EventValue;
import app.model.SecureBuffer;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class SaveNameSubscriber extends ChildControllers.Subscription<ControllerResult<SecureBuffer>> {
    public final Binding nameField;
    public final PinChangeController controller;

    public SaveNameSubscriber(PinChangeController controller, ChildControllers parent, PersistentValue PersistentValue, PinFormController nameField) {
        parent.super(PersistentValue);
        this.controller = controller;
        this.nameField = nameField;
    }

    @Override
    public final void onChanged(EventValue<ControllerResult<SecureBuffer>> eventValue) {
        String asString;
        // The subscription unbinds before reading, so it handles only the first change it
        // receives, even when that change carries no value.
        unbind();
        // Each link is checked: no event, no result, a result without a value, or a null buffer
        // all leave the field unchanged.
        if (eventValue != null && eventValue.getValue() != null && eventValue.getValue().hasValue() && eventValue.getValue().value != null) {
            asString = eventValue.getValue().value.asString();
            nameField.applyValue(asString);
        }
    }
}

/*
 * Handles the two buttons of the PIN change form, chosen by the action code given at construction.
 * Action 0 opens a prompt for the current PIN with a localized title and hint. Any other action
 * submits: it validates the form and ends at once in demo mode. Otherwise it either sends a device
 * registration request with the current PIN, followed by EncryptionUpgradeHandler, or encrypts the
 * new PIN and calls submitPinChange. Validation errors from either stage are shown on the
 * controller.
 */
package app.state;

import android.view.View;

import com.evnorix.nedbank.roa.controllers.form.PinFormController;
import app.binding.ValueBinding;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.service.RequestRunner;
import request.DeviceRegistrationRequest;
import app.resources2.LocalizationManager;
import app.service.PinVault;
import validation.ValidationException;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

import java.util.Objects;

public final class PinSubmitClickListener implements View.OnClickListener {
    public final int action;
    public final PinChangeController.PinFormFields view;

    public PinSubmitClickListener(PinChangeController.PinFormFields pinFormView, int i) {
        this.action = i;
        this.view = pinFormView;
    }

    @Override
    public final void onClick(View view) {
        // Becomes nonzero when a registration request must be sent instead of a direct PIN change.
        int useRequest = 0;
        int i = action;
        PinChangeController.PinFormFields pinFormView = this.view;
        // Action 0 opens the current PIN prompt; any other action submits the change.
        switch (i) {
            case 0: {
                PinChangeController controller = pinFormView.controller;
                PinFormController currentPin = controller.currentPin;
                ActivityContext context = pinFormView.context;
                PinChangeController.promptForPin(controller, currentPin,
                        ((LocalizationManager) context.session).getString("current_pin"),
                        ((LocalizationManager) context.session).getString("current_pin_hint"));
                return;
            }
            default: {
                PinChangeController controller = pinFormView.controller;
                ValidationException error;
                try {
                    // commit validates the form; a failure is shown and nothing is sent.
                    controller.form.commit();
                    // In demo mode the flow ends with an ok result and no request is sent.
                    if (controller.getContext().isDemoMode()) {
                        controller.setResult(ControllerResult.ok());
                        return;
                    }
                    PinVault pinStore = controller.getContext().sessionState;
                    // The registration path is taken only when an activation record exists and the
                    // key version is not 1, for example version 2. A null record or version 1
                    // keeps the direct change.
                    if (pinStore.activationRecord != null && pinStore.encryptionKeyVersion != 1) {
                        useRequest = 1;
                    }
                } catch (ValidationException e) {
                    error = e;
                    controller.showError(error);
                    return;
                }
                ValueBinding currentPin = controller.currentPin;
                try {
                    if (useRequest != 0) {
                        String value = (String) currentPin.getValue();
                        ChildControllers children = controller.children;
                        // Throws NullPointerException at this point if children is null, before
                        // any request is built.
                        Objects.requireNonNull(children);
                        RequestRunner executor = controller.getContext().primaryCookieStore;
                        String screenName = controller.screenName;
                        SessionController session = (SessionController) executor.context;
                        ResultHolder result = executor.execute(new DeviceRegistrationRequest(value, session, null, screenName));
                        // The handler receives the request's result holder, the children and the
                        // current PIN; this method does not store it.
                        new EncryptionUpgradeHandler(controller, children, result, value);
                        return;
                    }
                    // The new PIN is encrypted through the session state before submission, while
                    // the current PIN is passed as read from its binding.
                    String encodedPin = controller.getContext().sessionState.encryptData((CharSequence) controller.newPin.getValue());
                    controller.submitPinChange((String) currentPin.getValue(), encodedPin);
                    return;
                } catch (ValidationException e) {
                    error = e;
                }
                // Reached only when the second stage threw; that error is shown the same way as a
                // failed commit.
                controller.showError(error);
                return;
            }
        }
    }
}

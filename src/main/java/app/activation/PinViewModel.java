package app.activation;

import activation.ActivationState;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.model.SecureBuffer;
import app.observable.PersistentValue;

import binding.BindingGroup;

import com.evnorix.nedbank.roa.controllers.ProductSource;

import java.io.Serializable;

import navigation.ServiceTask;
import validation.ValidationException;

/**
 * The first PIN of the activation: the PIN typed goes into the "pin" binding, which refuses the
 * PINs that are too easy to guess; an accepted PIN leads to its confirmation
 * ({@link PinConfirmController}). {@link #pendingValue} tells whether the last PIN was accepted.
 */
public final class PinViewModel extends ActivationFormController implements ProductSource {

	public final PersistentValue<Serializable> pendingValue = new PersistentValue<>();

	public PinViewModel(final SessionController session, final ActivationState state, final BindingGroup binder) {
		super(session, state, binder);
	}

	@Override
	public final void submit(final SecureBuffer pin) {
		final app.binding.ValueBinding field = binder.getBinding("pin");
		// The PIN is applied to the binding first, because validate checks the value the binding
		// holds.
		field.applyValue(pin.asString());
		try {
			field.validate();
		} catch (ValidationException e) {
			// pendingValue is null until the first PIN, FALSE after a refused one, and TRUE after
			// an accepted one.
			pendingValue.setValue(Boolean.FALSE);
			// The pad is emptied so the PIN can be typed again.
			handleError(e);
			return;
		}
		pendingValue.setValue(Boolean.TRUE);
		// The confirmation shares this state and binder, so the accepted PIN stays in the "pin"
		// binding.
		final PinConfirmController confirm = new PinConfirmController(getContext(), state, binder);
		// The texts are set before navigating, because the PIN screen reads them only when its
		// view is built.
		confirm.screenTitle.setValue(screenTitle.getValue());
		confirm.headerText.setValue(getContext().texts.getString("activation.pin.confirm_header"));
		confirm.hintText.setValue(getContext().texts.getString("activation.pin.confirm_hint"));
		final ServiceTask task = confirm;
		task.navigate(task, 0);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ACTIVATION_CREATE_PIN;
	}
}

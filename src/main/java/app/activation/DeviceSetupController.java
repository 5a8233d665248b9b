package app.activation;

import app.config.SessionController;
import app.model.SecureBuffer;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.SimpleController;

import ui.controllers.ControllerResult;

/**
 * The PIN login of an activated device: a PIN given to {@link #loginWith} asks the gateway for the
 * device salt ({@link SessionStateObserver}: the request signed with the device key A and with the
 * PIN), which unlocks the user key, and the session is logged in. A wrong PIN is refused by the
 * gateway with the attempts left, shown as an error.
 */
public abstract class DeviceSetupController extends SimpleController {

	public DeviceSetupController(final SessionController session) {
		super(session);
	}

	/** Logs in with the PIN. */
	public void loginWith(final SecureBuffer pin) {
		// Each login uses a new value, so one attempt's result never reaches another.
		final PersistentValue<ControllerResult<SecureBuffer>> entered = new PersistentValue<>();
		// The observer is attached before the PIN is set, so the change reaches it.
		new SessionStateObserver(this, children, entered);
		entered.setValue(ControllerResult.of(pin));
	}
}

package app.activation;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;
import app.values.IntegerValue;

import com.evnorix.nedbanklib.util.FingerprintAuthCallback;
import com.evnorix.nedbanklib.util.FingerprintAvailability;

import ui.controllers.AlertController;
import ui.controllers.ViewBinder;

/**
 * Fingerprint login on the login screen. When fingerprint login is on (the setting, and a PIN
 * kept for it in the key store) and the device reads fingerprints, a dialog asks for the
 * fingerprint while the sensor listens: a fingerprint the device knows logs in with the kept PIN
 * ({@link TouchIdPromptHandler}); the second that it does not know shows an error, the third gives
 * the fingerprint up for this screen ({@link TouchIdLoginHandler}), as the dialog's button does
 * ({@link TouchIdEnableHandler}); the PIN pad stays. The scan ends with the screen
 * ({@link TouchIdCancelHandler}).
 */
public abstract class TouchIdController extends DeviceSetupController {

	/** Whether a fingerprint logs in on this screen. */
	public final BooleanValue enabled = new BooleanValue(Boolean.FALSE);

	/** Whether the fingerprint sign shows in the PIN pad. */
	public final BooleanValue listening = new BooleanValue(Boolean.FALSE);

	/** The outcome of each fingerprint read: TRUE for a fingerprint the device knows. */
	public final BooleanValue fingerprint = new BooleanValue();

	/** The screen's binder of dialogs, typed for the view factory that the screen is built with. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final ViewBinder<SessionController, SessionViewFactory> binder = (ViewBinder) super.binder;

	/** Set when the screen ends: the scan stops. */
	public final BooleanValue cancelled = new BooleanValue();

	public TouchIdController(final SessionController session) {
		super(session);
		// Fingerprint login needs all three: the setting TRUE (null counts as off), a device that
		// reads fingerprints, and a kept encryption for the PIN.
		final boolean on = Boolean.TRUE.equals(session.profileStore.state.getValue().getFingerprintEnabled())
				&& FingerprintAvailability.isFingerprintAvailable(session) && session.profileStore.state.getValue().getEncryption() != null;
		enabled.setValue(on);
		listening.setValue(on);
	}

	/** Asks for the fingerprint once the screen shows. */
	@Override
	public void markStarted() {
		super.markStarted();
		// A version of 0 means no read has been reported yet, so starting the screen again after a
		// read does not ask a second time.
		if (Boolean.TRUE.equals(enabled.getValue()) && fingerprint.getVersion() == 0) {
			startScan();
		}
	}

	@Override
	public void markStopped() {
		// Set before the stop reaches the base class, so the cancel handler made in startScan can
		// end the scan.
		cancelled.setValue(Boolean.TRUE);
		super.markStopped();
	}

	private void startScan() {
		final SessionController session = getContext();
		final AlertController prompt = AlertController.createWithType(session, "touchid.use_pin");
		prompt.setTitleAndButtons("touchid.prompt_title");
		prompt.setDetailAndActions("touchid.prompt_message");
		// Both counters start at zero for each new scan.
		final TouchIdLoginHandler login = new TouchIdLoginHandler(this, children, fingerprint, new IntegerValue(0), prompt, new IntegerValue(0));
		new TouchIdEnableHandler(this, children, prompt.getResult(), login);
		final TouchIdPromptHandler promptHandler = new TouchIdPromptHandler(this, children, fingerprint);
		final FingerprintAuthCallback callback = new FingerprintAuthCallback(session, fingerprint);
		new TouchIdCancelHandler(this, children, cancelled, promptHandler, callback);
		// Each scan gets its own signal; cancelling it ends that scan's listening.
		callback.cancellationSignal = new CancellationSignal();
		final FingerprintManager manager = (FingerprintManager) session.context.getSystemService(Context.FINGERPRINT_SERVICE);
		// No crypto object, flags 0, and a null handler, so the callbacks come on the main looper.
		manager.authenticate(null, callback.cancellationSignal, 0, callback, null);
		// The dialog shows only after the sensor has begun listening.
		show(prompt);
	}
}

package app.state;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.binding.Binding;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.pinpad.PinPadDialog;
import app.requests.PinUpdateRequest;

import binding.BindingGroup;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.form.PinFormController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;
import validation.ValidationException;
import validation.Validator;

/**
 * Settings → Change PIN: the current PIN, the new PIN and the new PIN again. The gateway checks
 * the current PIN (its verification key signs the change) and keeps the verification key of the
 * new one; the user key stays wrapped with the device salt, which the new PIN unlocks from then
 * on. A device whose key is still wrapped with the PIN (version 0) is upgraded first
 * ({@link PinSubmitClickListener}, {@link EncryptionUpgradeHandler}).
 */
public final class PinChangeController extends EncryptionUpgradeController implements ProductSource {
	private static final long serialVersionUID = 5406000936567520226L;

	public final PinFormController currentPin;
	public final PinFormController newPin;
	public final PinFormController confirmField;

	/** The three fields, validated together before the change is sent. */
	public final BindingGroup form;

	public PinChangeController(final SessionController session) {
		// Made before super so that the parent's passphraseField and newPin are the same field.
		final PinFormController newPin = new PinFormController();
		super(session, newPin);
		this.newPin = newPin;
		currentPin = new PinFormController();
		confirmField = new PinFormController();
		// Added to the confirmation only; it reads newPin when the form is validated, not when
		// this is built.
		confirmField.addValidator(new SameAsNewPin(), -1);
		form = new BindingGroup(session);
		// All three fields are required and are validated together in form.
		for (final PinFormController field : new PinFormController[]{currentPin, newPin, confirmField}) {
			field.required();
			form.add(field);
		}
	}

	@Override
	public final int getStage() {
		return 5;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.CHANGE_PIN;
	}

	/** Asks for a PIN on the PIN pad and puts it into the field. */
	public static void promptForPin(final PinChangeController controller, final PinFormController field, final String title, final String hint) {
		final PinPadDialog dialog = new PinPadDialog(controller.getContext(), true);
		dialog.title.setValue(title);
		dialog.hint = hint;
		new SaveNameSubscriber(controller, controller.children, dialog.result, field);
		controller.addObserver(dialog);
	}

	/** Sends the verification key of the new PIN, signed with the current PIN. */
	public final void submitPinChange(final String current, final String encodedPin) {
		// The handler below acts on the result of this one request.
		final ResultHolder result = getContext().primaryCookieStore.execute(new PinUpdateRequest(screenName, current, encodedPin));
		new PinChangedHandler(children, result);
	}

	@Override
	public final void upgradeEncryption(final String oldPassphrase, final String encryptedPassphrase) {
		// After the upgrade, the change is sent the usual way, with the old passphrase as the
		// current PIN.
		submitPinChange(oldPassphrase, encryptedPassphrase);
	}

	public final void showError(final Exception error) {
		getContext().getHandler().showError(error);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new PinFormFields(factory.withPath("settings.change_pin"));
	}

	/** The new PIN must be typed the same twice. */
	public final class SameAsNewPin extends Validator<String> {
		private static final long serialVersionUID = -2946587045434062779L;

		@Override
		public final void validate(final String value) throws ValidationException {
			// A null confirmation passes this check and is left to the field's required rule; any
			// other value must equal newPin exactly.
			if (value != null && !value.equals(newPin.getValue())) {
				fail(value, "validation.pin_confirm_mismatch");
			}
		}
	}

	/**
	 * The change is done: the PIN that logs in from now on is the new one, also for fingerprint
	 * login where the device keeps the PIN; a message says so and closes the screen.
	 */
	public final class PinChangedHandler extends ChildControllers.LoadObserver<Object> {
		public PinChangedHandler(final ChildControllers children, final ResultHolder result) {
			children.super(result);
		}

		@Override
		public final void onSuccess(final Object response) {
			final SessionController session = getContext();
			// The device keeps the PIN for fingerprint login, so it is replaced only when that
			// login is on.
			if (Boolean.TRUE.equals(session.profileStore.state.getValue().getFingerprintEnabled())) {
				try {
					session.sessionState.savePin((String) newPin.getValue());
				} catch (Exception e) {
					// A failure to save is only logged: the gateway already took the new PIN, so
					// the success message still shows.
					session.getHandler().logError(e);
				}
			}
			final ui.controllers.AlertController alert = ui.controllers.AlertController.createWithType(session, "general.ok");
			alert.setDetailAndActions("settings.change_pin.success");
			// Closing the message reaches PinChangeResultSubscriber.
			new PinChangeResultSubscriber(PinChangeController.this, children, alert.result);
			addObserver(alert);
		}
	}

	/** The three PIN fields and the button that sends the change. */
	public final class PinFormFields extends NavigationHeaderView<Serializable> {
		public final PinChangeController controller = PinChangeController.this;

		public PinFormFields(final SessionViewFactory factory) {
			super(factory, PinChangeController.this);
			PinChangeController.this.title.setValue(factory.session.getString("title"));
			final CurrentPinField current = new CurrentPinField(factory, PinChangeController.this);
			current.setHint("current_pin_hint");
			current.bindText(currentPin);
			// The current field's label and the change button share PinSubmitClickListener, as
			// kinds 0 and 1.
			current.label.setOnClick(new PinSubmitClickListener(this, 0));
			addRow(current).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final NewPinField pin = new NewPinField(factory, PinChangeController.this);
			pin.setHint("new_pin_hint");
			pin.bindText(newPin);
			addRow(pin).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final NewPinConfirmField confirm = new NewPinConfirmField(factory, PinChangeController.this);
			confirm.setHint("new_pin_confirm_hint");
			confirm.bindText(confirmField);
			addRow(confirm).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final LocalizedTextView button = androidx.activity.e_2.f(factory, factory);
			button.setFormattedText("button_change");
			button.setOnClick(new PinSubmitClickListener(this, 1));
			final int spacing = getSpacing();
			addRow(button).setMargins(spacing, spacing, spacing, spacing);
		}
	}
}

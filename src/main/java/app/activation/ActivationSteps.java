package app.activation;

import app.binding.TextBinding;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.model.SecureBuffer;

import com.evnorix.nedbank.roa.ws.model.Country;
import com.evnorix.nedbank.roa.ws.model.auth.AuthRequest;

import java.util.Arrays;

import request.DeviceRegistrationRequest;
import ui.controllers.AlertController;
import validation.ValidationException;

/**
 * What the buttons of the activation screens do: each sends its step of the activation
 * (/activation/secondChannelAuthorization with the step's {@link AuthRequest}) and hands the answer
 * to the callback that opens the next screen. The app's merged click listeners and tasks call
 * these: {@code search.a_2} 3 to 6, {@code textfield.c_2} 10 and 11, {@code ActionClickListener} 6,
 * {@code s_2} 5 and {@code i_2} 17.
 */
public final class ActivationSteps {

	private ActivationSteps() {
	}

	/** Start screen, country field: the list of countries, the chosen one goes into the field. */
	public static void pickCountry(final ActivationStartController controller) {
		controller.executeWithParams(controller.countryFilter.selectedCountry, Arrays.asList(Country.values()));
	}

	/** Start screen, terms link: the terms of the activation (TAC), shown in a dialog. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void showTerms(final ActivationStartController controller) {
		// Nothing is sent before the device state exists.
		if (controller.deviceState == null) return;
		final ResultHolder result = controller.getContext().primaryCookieStore
				.createAccountRequest(controller.deviceState, AuthRequest.tacRequest(), controller.screenName);
		new TermsLoadObserver(controller, controller.children, result);
	}

	/** Start screen, continue: the device name and country (SAVENAME), then the profile step. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void saveName(final ActivationStartController controller) {
		// Also waits until the start screen reports that the activation is ready.
		if (controller.deviceState == null || !ActivationStartController.isActivationReady(controller)) return;
		final ResultHolder result = controller.getContext().primaryCookieStore.createAccountRequest(controller.deviceState,
				AuthRequest.saveNameRequest(text(controller.deviceNameFilter), controller.countryFilter.selectedCountry.getValue()),
				controller.screenName);
		new ProfileLoadObserver(controller, controller.children, result);
	}

	/** Profile screen, confirm: the profile number and password (VERIFYPSW). */
	public static void verifyPassword(final ProfileController controller) {
		final AuthRequest request = AuthRequest.verifyPasswordRequest(text(controller.numberFilter),
				text(controller.passwordFilter), text(controller.phoneFilter));
		new ScreenNavigationCallback(controller, controller.children,
				controller.getContext().primaryCookieStore.createAccountRequest(controller.profileState, request, controller.screenName));
	}

	/** Password change, confirm: the current and the new password (CHANGEPSW), once all three fields are valid. */
	public static void changePassword(final ChangePasswordController controller) {
		// Any invalid field stops the step and nothing is sent.
		try {
			controller.binder.validate();
		} catch (ValidationException e) {
			return;
		}
		final AuthRequest request = AuthRequest.changePasswordRequest(text(controller.currentField), text(controller.newField));
		new ActivationStepHandler(controller, controller.children,
				controller.getContext().primaryCookieStore.createAccountRequest(controller.activation, request, controller.flowId));
	}

	/** One-time PIN screen, continue: the PIN typed (VERIFYOTP). */
	public static void submitOtp(final OtpFormController controller) {
		controller.submitOtp(text(controller.otpListener));
	}

	/**
	 * One-time PIN screen, the PIN's time is up: asks whether to send a new one (the alert's
	 * second button) or to leave the step.
	 */
	public static void otpTimedOut(final OtpFormController controller) {
		final AlertController alert = AlertController.createWithButtons(controller.getContext(), "activation.otp.resend_button", "general.cancel");
		alert.setTitleAndButtons("activation.otp.timeout.title");
		alert.setDetail("activation.otp.timeout.message");
		new OtpStateHandler(controller, controller.children, alert.result);
		controller.show(alert);
	}

	/**
	 * Activation done, continue: logs in with the PIN just created (the device salt, signed with
	 * key A and the PIN), which unlocks the user key.
	 */
	public static void logIn(final ActivationController controller) {
		final SessionController session = controller.getContext();
		// The same PIN goes into the request as text and as its buffer's text, and the text also
		// goes to the callback.
		final SecureBuffer pin = controller.session;
		final String text = pin.asString();
		new DeviceRegistrationCallback(controller, controller.children,
				session.primaryCookieStore.execute(new DeviceRegistrationRequest(text, session, pin.text, controller.screenName)), text);
	}

	private static String text(final TextBinding binding) {
		final Object value = binding.getValue();
		// An unset field stays null here, not "", so the request builders receive null.
		return value == null ? null : value.toString();
	}
}

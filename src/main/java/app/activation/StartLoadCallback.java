package app.activation;

import activation.ActivationState;

import app.activation2.StartActivationResponse;
import app.cache.ResultHolder;
import app.config.SessionController;

import com.evnorix.nedbank.roa.ws.model.auth.AuthRequest;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import ui.controllers.ChildControllers;

/**
 * Takes the start of the activation: checks the activation server's certificate, makes the
 * device's key pairs A (the device key) and U (the user key, later kept under the PIN), then sends
 * the first step (INIT) with the device details.
 */
public final class StartLoadCallback extends ChildControllers.LoadObserver<StartActivationResponse> {

	/** Size of the RSA keys A and U. */
	public static final int KEY_BITS = 2048;

	public final ActivationStartController controller;

	public StartLoadCallback(final ActivationStartController controller, final ChildControllers children, final ResultHolder<StartActivationResponse> result) {
		// LoadObserver is an inner class of ChildControllers, so the qualified super call ties
		// this observer to the children it lives among.
		children.super(result);
		this.controller = controller;
	}

	@Override
	public final void onSuccess(final StartActivationResponse response) {
		final SessionController session = controller.getContext();
		final ActivationState state = new ActivationState(session.context, response);
		try {
			// Both pairs are made before the state is handed to the controller, so the INIT
			// request below never sees a state without keys.
			state.keyPairA = newKeyPair();
			state.keyPairB = newKeyPair();
		} catch (GeneralSecurityException e) {
			// A missing RSA provider cannot be recovered from here; it fails the load as an
			// unchecked exception.
			throw new IllegalStateException(e);
		}
		controller.deviceState = state;
		new StartSubmitCallback(controller, controller.children,
				session.primaryCookieStore.createAccountRequest(state, AuthRequest.initRequest(session), controller.screenName));
	}

	/** A new RSA key pair. */
	public static KeyPair newKeyPair() throws GeneralSecurityException {
		final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(KEY_BITS);
		return generator.generateKeyPair();
	}
}

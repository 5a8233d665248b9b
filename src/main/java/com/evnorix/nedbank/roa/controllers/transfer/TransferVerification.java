package com.evnorix.nedbank.roa.controllers.transfer;

import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.ws.model.transfer.TransferRequest;

import java.io.Serializable;

import payment.request.ValidatableRequest;
import validation.ValidationException;

/**
 * The one-time PIN step of a payment's confirmation: when the gateway's validation answered a
 * verificationId it sent a PIN to the client's phone, which is typed into {@link #otp} and
 * committed into the request before it is submitted.
 */
public final class TransferVerification implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ConfirmController<?> controller;
	/**
	 * Not serialized, so it is null after the object is restored.
	 */
	public final transient SessionController session;
	public final ValidatableRequest request;
	public final PersistentValue<TextValue> otp = new PersistentValue<>();

	public TransferVerification(final ConfirmController<?> controller, final SessionController session, final ValidatableRequest request) {
		this.controller = controller;
		this.session = session;
		this.request = request;
	}

	/** True when the gateway asked for a one-time PIN. */
	public final boolean isRequired() {
		return request.getVerificationId() != null;
	}

	/** Goes on with the PIN already sent for the request: a new one is typed. */
	public final void resume() {
		// Only the typed value is dropped. The request's verificationId stays, so the PIN is still
		// required.
		otp.setValue(new BufferValue(""));
	}

	/** Puts the typed PIN into the request; none typed is refused. */
	public final void commit() throws ValidationException {
		// Without a verificationId there is nothing to commit and nothing is checked.
		if (!isRequired()) {
			return;
		}
		// Trimmed, and a blank value throws. When a PIN is required the request must be a
		// TransferRequest.
		final String pin = TransferInput.text(otp.getValue());
		if (pin == null) {
			throw new ValidationException("verification.otp_required");
		}
		((TransferRequest) request).setOtp(pin);
	}
}

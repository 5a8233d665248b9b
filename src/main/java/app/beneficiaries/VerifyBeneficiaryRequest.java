package app.beneficiaries;

import app.config.SessionController;
import app.results.Listener;

import beneficiary.InternationalBeneficiaryRequest;

import java.io.Serializable;

/**
 * The confirmation of an international beneficiary that the gateway validated (with the
 * verificationId of the one-time PIN it sent, if any): {@link #send} opens it, and the listener
 * gets TRUE once the beneficiary is saved and the flow's screens, the form it was sent from
 * included, are closed.
 */
public final class VerifyBeneficiaryRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	public final SessionController session;
	public final InternationalBeneficiaryRequest request;

	public VerifyBeneficiaryRequest(final SessionController session, final InternationalBeneficiaryRequest request) {
		this.session = session;
		this.request = request;
	}

	/**
	 * Each call opens a new confirmation. The depth is read from the stack at call time, so this
	 * must be called while the form is still on top. E.g. 4 screens: depth 3.
	 */
	public final void send(final Listener listener) {
		// Sent from the form on top: the flow closes down to the screen below it.
		final InternationalBeneficiaryConfirmController confirm = new InternationalBeneficiaryConfirmController(session, request, listener,
				session.getHandler().controllerStack.size() - 1);
		confirm.navigate(confirm, 0);
	}
}

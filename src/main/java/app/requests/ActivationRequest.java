package app.requests;

import activation.ActivationState;

import app.activation2.FinishActivationRequest;
import app.config.SessionController;

/**
 * Finishes the activation: POST /v1/activation/finish with the device's public keys, the PIN
 * verification key and the device salt of the state, for the screen named by the flow id.
 */
public final class ActivationRequest extends FinishActivationRequest {

	private final transient String flowId;

	public ActivationRequest(final ActivationState state, final SessionController session, final String flowId) {
		super(state, session);
		this.flowId = flowId;
	}

	@Override
	public String getUrlBase() {
		return "/v1";
	}

	@Override
	public String getAppVersion() {
		return "2.26";
	}
}

package account;

import app.activation2.SecondChannelAuthorizationRequest;
import app.config.SessionController;

import activation.ActivationState;

import app.requests.ActivationForm;

import com.evnorix.nedbank.roa.ws.model.auth.AuthRequest;

import responses.ActivationResponse;

/**
 * One step of the activation, sent as second-channel authorization data for the activation that
 * the state holds; the flow id names the activation flow it belongs to.
 */
public final class AccountRequest extends SecondChannelAuthorizationRequest<ActivationResponse> {

	/**
	 * Transient fields are left out when the request is serialized, so after a restore they are
	 * null.
	 */
	private final transient SessionController context;
	private final transient String flowId;

	public AccountRequest(final SessionController context, final ActivationState state, final AuthRequest request, final String flowId) {
		super(state, request);
		this.context = context;
		this.flowId = flowId;
	}

	@Override
	public String getUrlBase() {
		// Each step's path is resolved under this base.
		return "/v1";
	}

	/** Every step's answer is read as the form, which also carries the terms of the TAC step. */
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Class<ActivationResponse> getResponseClass() {
		// The raw cast lets the form class stand as the declared response class. Each step's
		// answer is then read as ActivationForm.
		return (Class) ActivationForm.class;
	}
}

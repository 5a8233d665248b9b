package account;

import app.activation2.SecondChannelAuthorizationRequest;
import app.config.SessionController;

import activation.ActivationState;

import com.evnorix.nedbank.roa.ws.model.auth.AuthRequest;

import responses.ActivationResponse;

/**
 * One step of the activation, sent as second-channel authorization data for the activation that
 * the state holds; the flow id names the activation flow it belongs to.
 */
public final class AccountRequest extends SecondChannelAuthorizationRequest<ActivationResponse> {

	private final transient SessionController context;
	private final transient String flowId;

	public AccountRequest(final SessionController context, final ActivationState state, final AuthRequest request, final String flowId) {
		super(state, request);
		this.context = context;
		this.flowId = flowId;
	}

	@Override
	public String getUrlBase() {
		return "/v1";
	}

	@Override
	public Class<ActivationResponse> getResponseClass() {
		return ActivationResponse.class;
	}
}

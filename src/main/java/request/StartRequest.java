package request;

import app.activation2.StartActivationRequest;

/**
 * Starts an activation: POST /v1/activation/start, sent when the first activation screen opens.
 */
public final class StartRequest extends StartActivationRequest {

	/** The screen that sent it, for the logs; not sent. */
	private final transient String screenName;

	public StartRequest(final String screenName) {
		this.screenName = screenName;
	}

	@Override
	public String getUrlBase() {
		// Sent under /v1, as the PIN login's request is.
		return "/v1";
	}
}

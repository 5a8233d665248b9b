package request;

import app.activation2.DeviceEncryptionSaltRequest;
import app.config.SessionController;

/**
 * The PIN login: POST /v1/signature/deviceEncryptionSalt, signed with the device key A and, as
 * proof of the PIN, with the PIN verification key; the answer is the device salt encrypted for
 * key A, which unlocks the user key U.
 */
public final class DeviceRegistrationRequest extends DeviceEncryptionSaltRequest {

	/** How the PIN was given: "TouchID" when it came from the fingerprint store, else null. */
	private final transient String authMethod;

	/**
	 * Transient, so it is left out when the request is serialized.
	 */
	private final transient String screenName;

	public DeviceRegistrationRequest(final String pin, final SessionController session, final String authMethod, final String screenName) {
		super(pin, session);
		this.authMethod = authMethod;
		this.screenName = screenName;
	}

	@Override
	public String getUrlBase() {
		// Sent under /v1, whatever base the parent class uses.
		return "/v1";
	}

	@Override
	public String getAppVersion() {
		// The version this request reports is fixed here, not read from the build.
		return "2.26";
	}
}

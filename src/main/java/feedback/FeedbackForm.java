package feedback;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.more.feedback.Feedback;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

/**
 * The feedback the user sends: the topic (its code and its text in the user's language), the
 * comment, and the phone number and e-mail address of the profile, so that the bank can answer.
 * POST /client/feedback
 */
public final class FeedbackForm extends Feedback implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {
	private static final long serialVersionUID = 3127409911386018466L;

	/** The most characters a comment may have. */
	public static final int MAX_COMMENT = 500;

	public FeedbackForm(final String phoneNumber, final String email, final String id) {
		// The parent takes the id first, while this constructor takes phone, e-mail and id, so
		// callers must keep this order.
		super(id, phoneNumber, email);
	}

	@Override
	public final WsRequest.HttpMethod getMethod() {
		return WsRequest.HttpMethod.POST;
	}

	@Override
	public final Class<EmptyResponse> getResponseClass() {
		return EmptyResponse.class;
	}

	@Override
	public final String getEndUrl() {
		return "/client/feedback";
	}

	@Override
	public final int getGwVersion() {
		// The version and the full address both come from the shared gateway helpers, given this
		// endpoint.
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public final String getUrl() {
		return GatewayEndpoints.buildGatewayUrl(this);
	}
}

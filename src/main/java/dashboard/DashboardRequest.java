package dashboard;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

/**
 * Signed GET for the dashboard of the home tab: the consolidated balance and the balances of each
 * account group.
 */
public final class DashboardRequest extends IdentifiedModel implements PkuSigned, VersionedEndpoint<DashboardResponse> {

	/**
	 * This class adds no fields of its own.
	 */
	public DashboardRequest(String requestId) {
		super(requestId);
	}

	@Override
	public String getEndUrl() {
		// Only the path; getUrl hands this object to EndpointUrls to make the full address.
		return "/client/dashboard";
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}

	@Override
	public Class<DashboardResponse> getResponseClass() {
		// Replies are read as DashboardResponse, which is Dashboard marked as a WsResponse.
		return DashboardResponse.class;
	}
}

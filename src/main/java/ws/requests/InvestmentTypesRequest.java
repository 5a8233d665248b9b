/*
 * GET request for the list of investment types, with the response parsed as InvestmentType. Unlike
 * the application requests, it builds its URL with the plain endpoint helper instead of the
 * gateway one. Its uuid is handed to the identified-model parent rather than kept in a
 * JSON-skipped field.
 */
package ws.requests;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class InvestmentTypesRequest extends IdentifiedModel
		implements VersionedEndpoint<InvestmentType>, PkuSigned {

	/** Constructor */
	public InvestmentTypesRequest(final String uuid) {
		super(uuid);
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public String getEndUrl() {
		return "/client/referencedata/investmenttypes";
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}

	@Override
	public WsRequest.HttpMethod getMethod() {
		return WsRequest.HttpMethod.GET;
	}

	@Override
	public Class<InvestmentType> getResponseClass() {
		return InvestmentType.class;
	}

}

/*
 * GET request for transaction data, parsed as a TransactionDataResponse whose limitList holds the
 * transfer limits. It uses the default gateway version and the shared endpoint builder, and
 * carries no fields beyond the uuid.
 */
package payment.request;

import static app.service.DefaultVersion.defaultVersion;
import static app.service.EndpointUrls.buildEndpointUrl;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.VersionedEndpoint;

/**
 * Retrieves transaction data such as the transfer limits.
 */
public final class TransactionDataRequest extends IdentifiedModel implements VersionedEndpoint<TransactionDataResponse>, PkuSigned {

    public TransactionDataRequest(String uuid) {
        super(uuid);
    }

    @Override
    public String getEndUrl() {
        // It sits under "/client/transact" rather than "/client/referencedata", unlike the other
        // GET requests in this package.
        return "/client/transact/data";
    }

    @Override
    public int getGwVersion() {
        return defaultVersion(this);
    }

    @Override
    public String getUrl() {
        return buildEndpointUrl(this);
    }

    @Override
    public Class<TransactionDataResponse> getResponseClass() {
        return TransactionDataResponse.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}

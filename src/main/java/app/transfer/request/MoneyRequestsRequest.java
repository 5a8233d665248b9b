/*
 * A gateway GET with no body fields of its own that returns both lists of money requests;
 * MoneyRequestsDataObserver.reload runs it with "money_requests" as its uuid.
 */
package app.transfer.request;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

/**
 * GET of the client's money requests: those others sent to the client's number and those the
 * client sent.
 */
public final class MoneyRequestsRequest extends IdentifiedModel implements VersionedEndpoint<MoneyRequestsResponse>, PkuSigned {

    public MoneyRequestsRequest(String uuid) {
        super(uuid);
    }

    @Override
    public String getEndUrl() {
        // The same path as the POST of NewMoneyRequest; the method alone tells listing from
        // creating.
        return "/client/moneyrequests";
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
    public Class<MoneyRequestsResponse> getResponseClass() {
        return MoneyRequestsResponse.class;
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }
}

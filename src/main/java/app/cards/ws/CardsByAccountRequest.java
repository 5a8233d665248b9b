/*
 * GET request for the cards of one account. The account number forms the last path segment, and
 * the reply is parsed as CardsResponse. Unlike the gateway requests, its URL is built through
 * EndpointUrls.
 */
package app.cards.ws;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

public final class CardsByAccountRequest extends IdentifiedModel implements VersionedEndpoint<CardsResponse>, PkuSigned {
    /**
     * Transient, so it stays out of serialized forms such as a JSON body and only feeds the URL
     * path.
     */
    private final transient String accountNumber;

    public CardsByAccountRequest(String accountNumber, String uuid) {
        super(uuid);
        this.accountNumber = accountNumber;
    }

    @Override
    public String getEndUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("/client/cards/");
        String str = this.accountNumber;
        // A null account number becomes an empty segment, giving /client/cards/ rather than
        // /client/cards/null.
        if (str == null) {
            str = "";
        }
        sb.append(str);
        return sb.toString();
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public Class<CardsResponse> getResponseClass() {
        return CardsResponse.class;
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }
}

/*
 * GET request for the notice-withdrawal status of one account, answered with
 * WithdrawalStatusResponse. The id goes to IdentifiedModel. The account number is excluded from
 * JSON and appears only in the path, and the version comes from DefaultVersion.
 */
package withdrawal;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class WithdrawalStatusRequest extends IdentifiedModel implements VersionedEndpoint<WithdrawalStatusResponse>, PkuSigned {

    @DeserializationSkip
    @SerializationSkip
    private final String accountNumber;

    public WithdrawalStatusRequest(String id, String accountNumber) {
        super(id);
        this.accountNumber = accountNumber;
    }

    @Override public final String getEndUrl() {
        // The account number is concatenated as given, so "123" yields
        // "/client/accounts/123/noticeWithdrawalStatus". A null account number yields a literal
        // "null" segment.
        return "/client/accounts/" + this.accountNumber + "/noticeWithdrawalStatus";
    }

    @Override public final int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override public final WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override public final Class<WithdrawalStatusResponse> getResponseClass() {
        return WithdrawalStatusResponse.class;
    }

    @Override public final String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }
}

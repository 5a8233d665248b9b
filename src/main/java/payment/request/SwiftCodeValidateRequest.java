/*
 * POST request that asks the gateway to validate a SWIFT code for a country and expects an
 * EmptyResponse. The code and the country code are its only own JSON fields, both set once in the
 * constructor, while the uuid goes to IdentifiedModel.
 */
package payment.request;

import static app.service.DefaultVersion.defaultVersion;
import static app.service.GatewayEndpoints.buildGatewayUrl;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.VersionedGatewayEndpoint;
import payment.model.SwiftAccount;

public final class SwiftCodeValidateRequest extends IdentifiedModel
        implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {

    /**
     * Serialized under SwiftAccount.SWIFT_CODE, so the field name always matches the shared key.
     */
    @SerializedName(SwiftAccount.SWIFT_CODE)
    private String swiftCode;

    @SerializedName("countryCode")
    private String countryCode;

    public SwiftCodeValidateRequest(final String uuid,
                                    final String swiftCode, final String countryCode) {
        super(uuid);
        this.swiftCode = swiftCode;
        this.countryCode = countryCode;
    }

    @Override
    public int getGwVersion() {
        return defaultVersion(this);
    }

    @Override
    public String getEndUrl() {
        // Unlike the payment requests, there is no validated follow-up path here.
        return "/client/payments/swiftCode/validate";
    }

    @Override
    public String getUrl() {
        return buildGatewayUrl(this);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }
}

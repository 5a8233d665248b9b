/*
 * Base for requests that send international beneficiary details to the gateway. Subclasses supply
 * the path and HTTP method. This class fixes the OTP reply type, the default gateway version and
 * gateway URL building. Extending BeneficiaryDetail gives each request the detail fields that its
 * subclasses fill from a source.
 */
package beneficiary;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetail;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public abstract class InternationalBeneficiaryRequest extends BeneficiaryDetail implements VersionedGatewayEndpoint<OtpResponse>, PkuSigned {
   public InternationalBeneficiaryRequest(String modelId) {
      super(modelId);
   }

   @Override
   public Class<OtpResponse> getResponseClass() {
      return OtpResponse.class;
   }

   @Override
   public int getGwVersion() {
      return DefaultVersion.defaultVersion(this);
   }

   @Override
   public abstract String getEndUrl();

   @Override
   public abstract HttpMethod getMethod();

   @Override
   public String getUrl() {
      return GatewayEndpoints.buildGatewayUrl(this);
   }
}

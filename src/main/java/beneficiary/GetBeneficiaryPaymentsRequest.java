/*
 * Describes a GET of the payment schedule for one beneficiary. It is answered with
 * BeneficiaryPaymentsResponse and addressed through the endpoint URL helper.
 */
package beneficiary;

import android.net.Uri;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class GetBeneficiaryPaymentsRequest extends IdentifiedModel implements VersionedEndpoint<BeneficiaryPaymentsResponse>, PkuSigned {
   /**
    * Transient; it is used only to build the path.
    */
   private final transient String id;

   public GetBeneficiaryPaymentsRequest(String id, String modelId) {
      super(modelId);
      this.id = id;
   }

   @Override
   public final String getEndUrl() {
      // The id is appended as is, and a null id would appear as the text null in the path.
      StringBuilder url = (new StringBuilder()).append("client/beneficiaries/");
      String id = this.id;
      String path = url.append(id).append("/payments").toString();
      // appendEncodedPath takes the text as already encoded, so characters in the id are not
      // percent-escaped; the builder only turns the path into a Uri string.
      Uri uri = (new Uri.Builder()).appendEncodedPath(path).build();
      return uri.toString();
   }

   @Override
   public final int getGwVersion() {
      return DefaultVersion.defaultVersion(this);
   }

   @Override
   public final HttpMethod getMethod() {
      return HttpMethod.GET;
   }

   @Override
   public final Class<BeneficiaryPaymentsResponse> getResponseClass() {
      return BeneficiaryPaymentsResponse.class;
   }

   @Override
   public final String getUrl() {
      return EndpointUrls.buildEndpointUrl(this);
   }
}

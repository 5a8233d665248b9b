/*
 * Describes a GET of one international beneficiary, answered with InternationalBeneficiary. The
 * path is /client/beneficiaries/international/ followed by the id, and the URL comes from the
 * endpoint helper.
 */
package beneficiary;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class GetInternationalBeneficiaryRequest extends IdentifiedModel implements VersionedEndpoint<InternationalBeneficiary>, PkuSigned {
   /**
    * Transient and fixed at construction.
    */
   private final transient String beneficiaryId;
   private final transient boolean isBD;

   public GetInternationalBeneficiaryRequest(String beneficiaryId, boolean isBD, String modelId) {
      super(modelId);
      this.beneficiaryId = beneficiaryId;
      this.isBD = isBD;
   }

   @Override
   public final String getEndUrl() {
      // Example: id 7 gives /client/beneficiaries/international/7. The id is appended without
      // escaping, and a null id becomes the text null.
      StringBuilder url = (new StringBuilder()).append("/client/beneficiaries/international/");
      String id = this.beneficiaryId;
      return url.append(id).toString();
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
   public final Class<InternationalBeneficiary> getResponseClass() {
      return InternationalBeneficiary.class;
   }

   @Override
   public final String getUrl() {
      return EndpointUrls.buildEndpointUrl(this);
   }
}

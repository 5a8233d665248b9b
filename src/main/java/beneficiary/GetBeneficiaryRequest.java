/*
 * Describes a GET of one beneficiary's details, answered with DomesticBeneficiary. The isBD flag
 * picks between two collections under /client/, and the URL comes from the endpoint helper.
 */
package beneficiary;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class GetBeneficiaryRequest extends IdentifiedModel implements VersionedEndpoint<DomesticBeneficiary>, PkuSigned {
   /**
    * Transient, and appended to the path as is.
    */
   private final transient String beneficiaryId;
   /**
    * Fixed at construction; it chooses the collection segment in getEndUrl.
    */
   private final transient boolean isBD;

   public GetBeneficiaryRequest(String beneficiaryId, boolean isBD, String modelId) {
      super(modelId);
      this.beneficiaryId = beneficiaryId;
      this.isBD = isBD;
   }

   @Override
   public final String getEndUrl() {
      StringBuilder url = (new StringBuilder()).append("/client/");
      String collection;
      // Example: id 7 with isBD true gives /client/bdbeneficiaries/7, and with isBD false gives
      // /client/beneficiaries/7. Both replies are read as DomesticBeneficiary.
      if(this.isBD) {
         collection = "bdbeneficiaries";
      } else {
         collection = "beneficiaries";
      }

      StringBuilder path = url.append(collection).append("/");
      String id = this.beneficiaryId;
      return path.append(id).toString();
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
   public final Class<DomesticBeneficiary> getResponseClass() {
      return DomesticBeneficiary.class;
   }

   @Override
   public final String getUrl() {
      return EndpointUrls.buildEndpointUrl(this);
   }
}

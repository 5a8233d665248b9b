/*
 * Describes a DELETE of one beneficiary by id that expects an empty reply. Its URL is built by the
 * endpoint helper rather than the gateway helper that the add and update requests use.
 */
package beneficiary;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class DeleteBeneficiaryRequest extends IdentifiedModel implements VersionedEndpoint<EmptyResponse>, PkuSigned {
   /**
    * Marked transient; the id reaches the server as part of the path built in getEndUrl.
    */
   private final transient String beneficiaryId;

   public DeleteBeneficiaryRequest(String beneficiaryId, String modelId) {
      super(modelId);
      this.beneficiaryId = beneficiaryId;
   }

   @Override
   public final String getEndUrl() {
      // Example: id 15 gives /client/beneficiaries/15, and a null id is appended as the text null.
      StringBuilder url = (new StringBuilder()).append("/client/beneficiaries/");
      String id = this.beneficiaryId;
      return url.append(id).toString();
   }

   @Override
   public final int getGwVersion() {
      return DefaultVersion.defaultVersion(this);
   }

   @Override
   public final HttpMethod getMethod() {
      return HttpMethod.DELETE;
   }

   @Override
   public final Class<EmptyResponse> getResponseClass() {
      return EmptyResponse.class;
   }

   @Override
   public final String getUrl() {
      return EndpointUrls.buildEndpointUrl(this);
   }
}

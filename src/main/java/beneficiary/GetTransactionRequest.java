/*
 * Describes a GET of a single account transaction by its reference number. It is answered with
 * TransactionResponse and addressed through the endpoint URL helper with the default gateway
 * version.
 */
package beneficiary;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class GetTransactionRequest extends IdentifiedModel implements VersionedEndpoint<TransactionResponse>, PkuSigned {
   /**
    * Transient; its only use is in the path.
    */
   private final transient String transactionReferenceNumber;

   public GetTransactionRequest(String transactionReferenceNumber, String modelId) {
      super(modelId);
      this.transactionReferenceNumber = transactionReferenceNumber;
   }

   @Override
   public final String getEndUrl() {
      // The reference is appended unescaped, so reference AB12 gives
      // /client/accounts/transactions/AB12. A null reference becomes the text null.
      StringBuilder url = (new StringBuilder()).append("/client/accounts/transactions/");
      String reference = this.transactionReferenceNumber;
      return url.append(reference).toString();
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
   public final Class<TransactionResponse> getResponseClass() {
      return TransactionResponse.class;
   }

   @Override
   public final String getUrl() {
      return EndpointUrls.buildEndpointUrl(this);
   }
}

/*
 * Adds no members; it gives TaxReferenceData the WsResponse type so it can serve as
 * TaxSettingsRequest's response class.
 */
package payment.request;

import com.evnorix.nedbank.roa.ws.model.transfer.TaxReferenceData;
import com.evnorix.zendroid.webservice.WsResponse;

public final class TaxSettingsResponse extends TaxReferenceData implements WsResponse {
}

package app.solrolio;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPaymentList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

/**
 * Response of the prepaid payments service calls.
 */
public final class PrepaidPaymentsResult extends PrepaidPaymentList implements WsResponse, Serializable {
}

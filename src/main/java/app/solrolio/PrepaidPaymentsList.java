/*
 * Response list for the service providers call that can be filled from an existing category list.
 */
package app.solrolio;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductCategoryList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

/**
 * Response of the service providers service call.
 */
public final class PrepaidPaymentsList extends ProductCategoryList implements WsResponse, Serializable {

	public PrepaidPaymentsList() {
		super();
	}

	public PrepaidPaymentsList(final ProductCategoryList source) {
		super();
		// A null source yields an empty list instead of an exception.
		if (source != null) {
			addAll(source);
		}
	}
}

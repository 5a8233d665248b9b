/*
 * Reply for an e-statement lookup: a plain list of RecurrenceSchedule items that is itself the
 * WsResponse.
 */
package app.banking.account;

import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.ArrayList;
import java.util.List;

public final class EStatementList extends ArrayList<RecurrenceSchedule> implements WsResponse {

	public EStatementList() {
	}

	public List<RecurrenceSchedule> geteStatements() {
		// Returns the list itself, not a copy, so edits made through the result change this
		// response.
		return this;
	}

	public EStatementList(ArrayList<RecurrenceSchedule> paymentBatches) {
		// A null argument leaves the list empty instead of throwing.
		if (paymentBatches != null)
			addAll(paymentBatches);
	}

}

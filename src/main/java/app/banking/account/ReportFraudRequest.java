/*
 * Builds a POST that reports a transaction as fraud and expects EmptyResponse. It is itself a
 * TransactionDetails built from the two account numbers, the fraud type and the message. Amount,
 * currency symbol, date and description are copied from an existing transaction.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.evnorix.nedbank.roa.ws.model.banking.account.TransactionDetails;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class ReportFraudRequest extends TransactionDetails
		implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {
	/**
	 * The superclass gets credited account, fraud type, message, then debited account, which is
	 * not the order of this constructor's own parameters.
	 */
	public ReportFraudRequest(TransactionDetails transactionDetails, String fraudType, String message, String debitedAccountNumber, String creditedAccountNumber) {
		super(creditedAccountNumber, fraudType, message, debitedAccountNumber);
		// If the transaction is null, the four copied fields keep whatever the superclass
		// constructor set.
		if (transactionDetails != null) {
			amount = transactionDetails.getAmount();
			currencySymbol = transactionDetails.getCurrencySymbol();
			date = transactionDetails.getDate();
			description = transactionDetails.getDescription();
		}
	}

	@Override
	public String getEndUrl() {
		// This path is fixed, so neither account number appears in the URL.
		return "/client/accounts/reportfraud";
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	public Class<EmptyResponse> getResponseClass() {
		return EmptyResponse.class;
	}

	@Override
	public String getUrl() {
		return GatewayEndpoints.buildGatewayUrl(this);
	}
}

/*
 * Builds a GET for a page of one account's transactions, answered by TransactionsResponse. The
 * paging token and the date range are added as query parameters only when they are non-null, and
 * the full URL comes from EndpointUrls.
 */
package app.banking.account;

import android.net.Uri;
import app.analytics.MoneyFormatter;
import app.model.ApiDate;
import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class TransactionsRequest extends IdentifiedModel implements VersionedEndpoint<TransactionsResponse>, PkuSigned {
	

	/**
	 * Start of the date range; when null, dateFrom is left out of the query.
	 */
	private final transient ApiDate dateFrom;

	/**
	 * used for date-based searching.
	 */
	private final transient ApiDate dateTo;

	/**
	 * paging token, sent as the "next" query parameter.
	 */
	private final transient String next;
	private final transient String accountNumber;

	public TransactionsRequest(String accountNumber, String next, ApiDate dateFrom, ApiDate dateTo, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
		this.next = next;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}

	@Override
	public String getEndUrl() {
		// appendEncodedPath takes the text as already encoded, so the account number is not
		// escaped here. Starting from an empty path, Uri.Builder adds a leading slash.
		Uri.Builder builder = new Uri.Builder().appendEncodedPath("client/accounts/" + accountNumber + "/transactions");

		// Parameters are added in the order next, dateFrom, dateTo, and appendQueryParameter
		// encodes each value. With all three null the result is the bare path, for example
		// /client/accounts/1234/transactions.
		if (next != null) {
			builder.appendQueryParameter("next", next);
		}

		if (dateFrom != null) {
			// Each date is formatted with MoneyFormatter.formatDate2 before it is encoded.
			builder.appendQueryParameter("dateFrom", MoneyFormatter.formatDate2(dateFrom));
		}

		if (dateTo != null) {
			builder.appendQueryParameter("dateTo", MoneyFormatter.formatDate2(dateTo));
		}

		// No scheme or authority is set, so the string holds only the path and the query.
		return builder.build().toString();
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}

	@Override
	public Class<TransactionsResponse> getResponseClass() {
		return TransactionsResponse.class;
	}

}

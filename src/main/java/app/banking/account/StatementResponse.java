/*
 * Adds no members; pairs PdfDocument with WsResponse for the statement requests.
 */
package app.banking.account;

import com.evnorix.nedbank.roa.ws.model.PdfDocument;
import com.evnorix.zendroid.webservice.WsResponse;

public final class StatementResponse extends PdfDocument implements WsResponse {

}

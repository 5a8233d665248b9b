package request;

import com.evnorix.zendroid.webservice.WsResponse;

/**
 * The answer to a {@link LookupRequest}; only its arrival counts (with it the gateway's
 * Zenbank-Timestamp, the server time that signed requests carry), not its body.
 */
public final class ResponseEvent implements WsResponse {
}

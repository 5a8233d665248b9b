package dashboard;

import com.evnorix.zendroid.webservice.WsResponse;

/**
 * Typed reply for DashboardRequest, adding nothing to Dashboard.
 */
public final class DashboardResponse extends Dashboard implements WsResponse {
}

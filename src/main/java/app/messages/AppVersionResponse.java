package app.messages;

import com.evnorix.nedbank.roa.ws.model.auth.AppVersionInfo;
import com.evnorix.zendroid.webservice.WsResponse;

/**
 * The answer to {@link AppVersionRequest}.
 */
public final class AppVersionResponse extends AppVersionInfo implements WsResponse {
}

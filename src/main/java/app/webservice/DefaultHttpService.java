/*
 * Variant of BaseHttpService that uses each URL exactly as passed and adds no request headers,
 * since its signRequest does nothing; parsing, error handling and the trust store come from the
 * base class.
 */
package app.webservice;

import app.config.SessionController;

import com.evnorix.zendroid.webservice.WsRequest;
import com.evnorix.zendroid.webservice.WsResponse;

import java.net.HttpURLConnection;

/**
 * Service that uses the given URLs as they are and does not sign its requests.
 */
public final class DefaultHttpService extends BaseHttpService {
    protected DefaultHttpService() {
        super(null);
    }

    public DefaultHttpService(SessionController controller) {
        super(controller);
    }

    @Override
    public final <T extends WsRequest<? extends WsResponse>> void signRequest(T request,
                                                                             HttpURLConnection conn, byte[] reqBody, String reqEncryptedContentType) {
    }

    @Override
    public final String buildUrl(String path) {
        return path;
    }
}

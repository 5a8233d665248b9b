/*
 * Connects the generic signed web-service client to the app's session. It builds request URLs from
 * the current profile's gateway, loads the trust store from a bundled asset, adds headers to each
 * request, and maps responses and failures. Response bodies are read fully into memory by
 * bufferStream, which lets parsing code rewind them and posts a ServiceTask to the main thread
 * whenever the body contains an HTML tag. Every non-success response ends in a thrown
 * ServiceErrorException. Server time is kept on the shared session controller as a calendar plus
 * the elapsed-realtime reading taken when it was set.
 */
package app.webservice;

import android.os.SystemClock;
import android.text.TextUtils;

import app.controller.BaseController;
import com.evnorix.nedbanklib.util.NedbankJson;
import app.resources2.LocalizationManager;
import app.model.Country;
import app.config.SessionController;
import tasks.ServiceTask;

import com.google.common.base.Charsets;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.error.ErrorDetail;
import com.evnorix.nedbank.roa.ws.model.error.ErrorResponse;
import com.evnorix.zendroid.webservice.Encryptable;
import com.evnorix.zendroid.webservice.SignedWebService;
import com.evnorix.zendroid.webservice.WsException;
import com.evnorix.zendroid.webservice.WsRequest;
import com.evnorix.zendroid.webservice.WsResponse;

import app.model.ApiDate;
import app.util.IoUtils;
import app.util.Logger;
import app.util.MainThread;
import app.util.TimeFormat;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;

public class BaseHttpService extends SignedWebService<WsResponse> {

    public static final Logger logger = Logger.forClass(BaseHttpService.class);
    public final SessionController sessionController;
    /**
     * Set only by installCookieManager, and only when no default CookieHandler existed yet;
     * otherwise it stays null.
     */
    public CookieManager cookieManager;

    public BaseHttpService(SessionController config) {

        // The controller serves as both the base client's config and the source of its session
        // state; it is also kept typed in sessionController for the server-time methods.
        super(config, config.sessionState);
        this.sessionController = config;
    }


    @Override
    public final TrustManager[] createTrustManagers() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        return super.createTrustManagers();
    }

    @Override
    public final HttpURLConnection openConnection(String endpoint) throws IOException {
        // Relative endpoints become full URLs through buildUrl before the base class opens them,
        // so a subclass can change addressing by overriding buildUrl alone.
        return super.openConnection(buildUrl(endpoint));
    }

    @Override
    public final String acceptLanguage() {
        return ((((SessionController) config).resource).settings).getAcceptLanguage();
    }

    @Override
    public final InputStream getResponseStream(final HttpURLConnection conn) throws IOException {

        InputStream in = conn.getInputStream();
        String encoding = conn.getContentEncoding();
        // The body is unwrapped only when the server declared gzip and the stream is not already a
        // GZIPInputStream, so it is never decompressed twice; signRequest sends the matching
        // Accept-Encoding header over HTTPS.
        if (encoding != null && encoding.equalsIgnoreCase("gzip") && !(in instanceof GZIPInputStream)) {
            in = new GZIPInputStream(in);
        }

        return in;
    }

    @Override
    public final NedbankJson getJsonMapper() {

        return ((SessionController) config).getJson();
    }

    @Override
    public final KeyStore loadKeyStore() throws KeyStoreException, IOException, CertificateException, NoSuchAlgorithmException {

        final InputStream in = config.context.getAssets().open("trust.bks");
        try {
            final KeyStore ks = KeyStore.getInstance("BKS");
            // A null password loads the store without an integrity check, and the finally block
            // closes the asset stream whether or not loading succeeds.
            ks.load(in, null);
            return ks;
        } finally {
            in.close();
        }
    }

    /**
     * Never returns normally: every path ends by throwing ServiceErrorException, so the generic
     * return type only satisfies the base signature.
     */
    @Override
    public final <R extends WsResponse> R buildErrorResponse(final HttpURLConnection conn) {

        new ErrorResponse();
        int code = -1;
        String message;
        // A response declaring a non-JSON content type is not parsed; it yields general.error with
        // the HTTP status, or -1 if the status cannot be read. A missing content type falls
        // through to the JSON path.
        if (conn.getContentType() != null && !conn.getContentType().contains("json")) {
            try {
                code = conn.getResponseCode();
            } catch (IOException ignore) {

            }
            final ErrorResponse errorResponse = new ErrorResponse();
            final ErrorDetail errorDetail = new ErrorDetail();
            errorDetail.setMsgCode("general.error");
            errorResponse.addError(errorDetail);
            message = "general.error";
            throw new ServiceErrorException(code, message, errorResponse);

        }
        ErrorResponse errorResponse;
        try {
            final int responseCode = conn.getResponseCode();
            message = conn.getResponseMessage();
            final InputStream errorStream = conn.getErrorStream();
            // A missing error stream is replaced by an empty one, and bufferStream copies the body
            // into memory so the catch block below can rewind it.
            final InputStream in = bufferStream(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]));
            try {
                final NedbankJson mapper = ((SessionController) config).getJson();
                errorResponse = mapper.gson.fromJson(new InputStreamReader(in, Charsets.UTF_8), ErrorResponse.class);
            } catch (Exception e) {
                // Read the body again from the start as plain text
                in.reset();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
                errorResponse = new ErrorResponse();
                errorResponse.addError(new ErrorDetail(sb.toString()));
            }
            // The code is assigned only after the body has been handled, so a failure anywhere
            // above leaves it at -1 and the exception message replaces the status text.
            code = responseCode;
        } catch (Exception e) {
            message = e.getMessage();
            errorResponse = new ErrorResponse();
            errorResponse.addError(new ErrorDetail(message));
        }
        throw new ServiceErrorException(code, message, errorResponse);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final WsResponse parseResponse(final InputStream in, final Class responseClass) throws WsException, IOException {

        final InputStream buffer = bufferStream(in);

        final NedbankJson mapper = ((SessionController) config).getJson();
        return (WsResponse) mapper.gson.fromJson(new InputStreamReader(buffer, Charsets.UTF_8), responseClass);
    }

    @Override
    public final void prepareRequest() {
        // No-op.
    }


    @Override
    public <T extends WsRequest<? extends WsResponse>> void signRequest(T req, HttpURLConnection conn, byte[] reqBody, String reqEncryptedContentType) {
        // Compressed responses are requested only over HTTPS.
        if (conn instanceof HttpsURLConnection) {
            conn.setRequestProperty("Accept-Encoding", "gzip");
        }
        if (req instanceof Encryptable) {
            // Pass the real content type in its own header and send the body as binary.
            if (reqEncryptedContentType != null) {
                conn.setRequestProperty("Zenbank-EncryptedContentType", reqEncryptedContentType);
                // From here on the local content type is the binary one, and it is what later
                // reaches the Content-Type header in demo mode or the base class's signing.
                reqEncryptedContentType = "application/octet-stream";
            }
        }

        //UUID
        if (req instanceof Identifiable) {
            final String uuid = ((Identifiable) req).getUUID();
            if (!TextUtils.isEmpty(uuid)) {
                conn.setRequestProperty("X-Global-Transaction-ID", uuid);
            }
        }

        conn.setRequestProperty("Zenbank-AppVersion", "AND240910124");
        final SessionController controller = (SessionController) config;
        conn.setRequestProperty("emCertID", controller.getAnalyticsTracker().getCertId());

        // Demo mode skips the base signing and sets the protocol and content type headers itself.
        final boolean demoMode = controller.isDemoMode();
        if (demoMode) {
            conn.setRequestProperty("Zenbank-Protocol", "1.200");


            if (reqEncryptedContentType != null) {
                conn.setRequestProperty("Content-Type", reqEncryptedContentType);
            } else if (WsRequest.HttpMethod.DELETE.equals(req.getMethod())) {
                // DELETE requests without a content type are sent as plain text
                conn.setRequestProperty("Content-Type", "text/plain");
            }
        } else {
            super.signRequest(req, conn, reqBody, reqEncryptedContentType);
        }

        if (demoMode) {
            conn.setRequestProperty("Zenbank-Demo", "true");
        }
    }

    @Override
    public final WsException wrapException(Exception e) {
        // DNS, timeout, refused-connection and TLS handshake failures all map to the single
        // error.connection key; an existing WsException such as ServiceErrorException passes
        // through unchanged, and anything else becomes GeneralError.
        if (e instanceof UnknownHostException ||
                e instanceof SocketTimeoutException ||
                e instanceof ConnectException ||
                e instanceof SSLHandshakeException) {
            return new WsException(e, "error.connection");
        } else {
            return e instanceof WsException ? (WsException) e : new GeneralError(e);
        }
    }

    @Override
    public final <R extends WsResponse> R readResponse(WsRequest<R> request, HttpURLConnection conn) throws WsException, IOException {
        return super.readResponse(request, conn);
    }

    @Override
    public final void installCookieManager() {

        // An already installed default handler is left in place.
        if (java.net.CookieHandler.getDefault() == null) {
            java.net.CookieHandler.setDefault(cookieManager = new CookieManager());
        }
    }

    @Override
    public final void syncServerTime() {
        // No-op.
    }

    @Override
    public final ApiDate getServerTime() {
        return ApiDate.fromCalendar(sessionController.getSyncedCalendar());
    }

    @Override
    public final void setServerTime(ApiDate serverTime) {
        final BaseController controller = this.sessionController;
        final Calendar calendar = serverTime.calendar;
        // Calendar and elapsed-realtime reading are written together under the controller's lock,
        // so code synchronizing on the same controller never sees one without the other; elapsed
        // realtime does not jump when the wall clock changes.
        synchronized (controller) {
            controller.syncedCalendar = calendar;
            final SimpleDateFormat format = TimeFormat.DATE_FORMAT;
            controller.syncElapsedTime = SystemClock.elapsedRealtime();
        }
    }

    public String buildUrl(String path) {
        // The current profile's gateway URL is prefixed with no separator added, so gateway G and
        // path /accounts give G/accounts.
        return ((SessionController) config).profileStore.state.getValue().getGateway().url + path;
    }

    /**
     * Reads to the end in 4096-byte chunks and returns an in-memory copy whose reset goes back to
     * the start, since no mark is set; the given stream is not closed here.
     */
    public final ByteArrayInputStream bufferStream(InputStream inputStream) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final Logger ioLogger = IoUtils.log;
        int n;
        byte[] buffer = new byte[4096];
        while ((n = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, n);
        }
        baos.close();

        final ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

        String content = baos.toString(Charsets.UTF_8.name());
        // The whole body is decoded as UTF-8 for this check, and only the exact tags <html> or
        // <HTML> match.
        if (content.contains("<html>") || content.contains("<HTML>")) {
            MainThread.post(new ServiceTask(this, 7, content), false);
        }
        return bais;
    }
}

/*
 * Generic HTTP client that sends a WsRequest over HttpURLConnection and turns the reply into a
 * response object. execute fixes the order: open the connection, set the method, wait out any
 * throttle, encode the body as JSON or raw bytes, optionally encrypt it, set headers in
 * signRequest, run the prepareRequest hook, write the body, then read and parse the reply.
 * Subclasses supply prepareRequest and parseResponse and may override the trust store, JSON mapper
 * and headers. Exceptions surface as WsException, and the connection is always disconnected.
 */
package com.evnorix.zendroid.webservice;

import static com.evnorix.zendroid.webservice.WsRequest.HttpMethod.DELETE;
import static com.evnorix.zendroid.webservice.WsRequest.HttpMethod.GET;

import android.os.SystemClock;

import app.util.Encodings;
import app.util.Logger;
import app.context.ServiceContext;
import json.exclusion.JsonConfigBase;
import app.model.Country;
import app.resources.PrefixedResources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public abstract class WebServiceClient<Response extends WsResponse> {

  public static final Logger LOG = Logger.forClass(WebServiceClient.class);

  /**
   * May be null; acceptLanguage then returns null and no Accept-Language header is sent.
   */
  public final ServiceContext config;
  /**
   * Built lazily by openConnection under the client's lock and shared by later HTTPS connections;
   * a context set here beforehand is used instead of a new one.
   */
  public SSLContext sslContext;
  public TlsSocketFactory sslSocketFactory;

  public WebServiceClient(ServiceContext config) {
    this.config = config;
    // Runs for each new client, but installs a cookie manager only if the process has none yet.
    installCookieManager();
  }

  /**
   * Falls back from TLSv1.2 to TLSv1.1 to plain TLS. If even the last is unavailable, the error is
   * logged and null is returned, and HTTPS connections keep the platform's default socket factory.
   */
  public static SSLContext createSslContext() {
    SSLContext result = null;

    try {
      try {
        result = SSLContext.getInstance("TLSv1.2");
      } catch (NoSuchAlgorithmException e) {
        try {
          result = SSLContext.getInstance("TLSv1.1");
        } catch (NoSuchAlgorithmException e1) {
          result = SSLContext.getInstance("TLS");
        }
      }

    } catch (Exception e) {
      LOG.e(e);
    }

    return result;
  }

  public static void throttle(WsRequest request) {
    if (request instanceof Throttled) {
      // The wait time is an instant, not a duration: a value of 10500 with the clock at 10000
      // sleeps 500 ms on the calling thread, and a past instant does not wait.
      long waitFor = ((Throttled) request).getWaitTime() - SystemClock.elapsedRealtime();

      if (waitFor > 0) {
        LOG.i("Waiting for [" + waitFor + "] milliseconds...");

        try {
          Thread.sleep((int) waitFor);
        } catch (InterruptedException e) {
          LOG.e(e);
        }
      }
    }
  }

  /**
   * Null means no explicit Content-Type unless signRequest falls back for DELETE.
   */
  public static String contentTypeOf(WsRequest request) {
    // Checked in this order, so a request that is both JSON and raw is labelled as JSON.
    if (request instanceof JsonRequest) {
      return JsonRequest.CONTENT_TYPE_JSON;
    } else if (request instanceof RawRequest) {
      return ((RawRequest) request).getContentType();
    } else if (request instanceof MultipartRequest) {
      return ((MultipartRequest) request).getContentType();
    }
    return null;
  }

  public final void writeBody(HttpURLConnection connection, WsRequest<?> req, byte[] body) {
    // A JSON request declared as GET still has a body, so it ends up here; execute turns this
    // exception into a WsException.
    if (GET.equals(req.getMethod()) || DELETE.equals(req.getMethod())) {
      throw new IllegalStateException("Writing data to GET or DELETE methods are not permitted!");
    }

    connection.setDoOutput(true);

    OutputStream output = null;

    try {
      output = connection.getOutputStream();
      output.write(body);
    } catch (IOException e) {
      // Write failures become a WsException; a failure while closing is only logged.
      throw wrapException(e);
    } finally {
      if (output != null) {
        try {
          output.close();
        } catch (IOException e) {
          LOG.e(e);
        }
      }
    }
  }

  public final void writeMultipartBody(HttpURLConnection connection, MultipartRequest<?> req) {
    if (GET.equals(req.getMethod()) || DELETE.equals(req.getMethod())) {
      throw new IllegalStateException("Writing data to GET or DELETE methods are not permitted!");
    }

    connection.setDoOutput(true);
    // Streams the parts in 4096-byte chunks instead of buffering the whole upload to compute a
    // Content-Length; this must be set before the stream is opened.
    connection.setChunkedStreamingMode(4096);

    OutputStream output = null;

    try {
      output = connection.getOutputStream();
      req.writeTo(output);
    } catch (IOException e) {
      throw wrapException(e);
    } finally {
      if (output != null) {
        try {
          output.close();
        } catch (IOException e) {
          LOG.e(e);
        }
      }
    }
  }

  public TrustManager[] createTrustManagers() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {

    // With no key store the result stays null, and SSLContext.init then falls back to the default
    // trust managers.
    KeyStore keyStore = loadKeyStore();
    TrustManager[] result = null;

    if (keyStore != null) {
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
              .getDefaultAlgorithm());
      tmf.init(keyStore);

      result = tmf.getTrustManagers();
    }

    return result;

  }

  public HttpURLConnection openConnection(String url) throws IOException {
    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();

    if (con instanceof HttpsURLConnection) {
      HttpsURLConnection httpsCon = (HttpsURLConnection) con;

      // The lock makes concurrent first requests build a single context and factory.
      synchronized (this) {
        try {

          if (sslSocketFactory == null) {

            // If creation or init fails, the error is logged, the factory stays null, this
            // connection keeps the default factory, and the next call tries again.
            if (sslContext != null || (sslContext = createSslContext()) != null) {
              sslContext.init(null, createTrustManagers(), null);
              sslSocketFactory = new TlsSocketFactory(sslContext.getSocketFactory());

              httpsCon.setSSLSocketFactory(sslSocketFactory);
            }
          } else {
            httpsCon.setSSLSocketFactory(sslSocketFactory);
          }
        } catch (Exception e) {
          LOG.e(e);
        }
      }
    }

    // Every connection gets a 30 s connect timeout and a 180 s read timeout.
    con.setConnectTimeout(30000);
    con.setReadTimeout(180000);

    return con;
  }

  /**
   * Send a request to the server and parse the response into a response object.
   */
  public final <R extends Response> R execute(WsRequest<R> request) throws WsException {
    HttpURLConnection connection = null;
    try {
      connection = openConnection(request.getUrl());
      LOG.i(request.toString());
      connection.setRequestMethod(request.getMethod().toString());
      connection.setInstanceFollowRedirects(true);

      // openConnection has only created the connection object, so the wait happens before anything
      // reaches the server.
      throttle(request);

      byte[] body = encodeBody(request);
      // The type is taken before encryption, so it still names the unencrypted format.
      String contentType = contentTypeOf(request);

      if (request instanceof Encryptable) {

        body = ((Encryptable) request).encrypt(body);
      }

      // Headers are set after encryption, so signRequest sees the final bytes, and before the body
      // is written, after which they can no longer change.
      this.signRequest(request, connection, body, contentType);

      prepareRequest();

      // Multipart requests stream their own parts; other requests with no body write nothing.
      if (request instanceof MultipartRequest) {

        writeMultipartBody(connection, (MultipartRequest) request);
      } else if (body != null) {
        writeBody(connection, request, body);
      }

      return readResponse(request, connection);
    } catch (Exception e) {
      // A WsException passes through as it is and any other Exception is wrapped, while Errors
      // such as getJsonMapper's AbstractMethodError escape unwrapped.
      throw wrapException(e);
    } finally {
      if (connection != null) {
        try {
          connection.disconnect();
        } catch (Exception e) {
          LOG.e(e);
        }
      }
    }
  }

  public String acceptLanguage() {
    if (config == null) return null;
    // Assumes the config's resource is a PrefixedResources; the language code of its settings
    // country becomes the header value.
    Country c = ((PrefixedResources) this.config.resource).settings;
    return c.getLanguageCode();
  }

  public InputStream getResponseStream(HttpURLConnection connection) throws IOException {
    return connection.getInputStream();
  }

  public abstract void prepareRequest();

  public JsonConfigBase getJsonMapper() {
    throw new AbstractMethodError("If using WsRequestJson interface, you must implement getJson" +
            "() method!");
  }

  public final byte[] encodeBody(WsRequest request) {
    byte[] result = null;

    if (request instanceof JsonRequest) {
      // The request object itself is serialised, so its fields form the JSON body.
      String str = getJsonMapper().gson.toJson(request);

      result = str.getBytes(Encodings.DEFAULT_CHARSET);

    } else if (request instanceof RawRequest) {
      result = ((RawRequest) request).getBody();
    }

    // Null for requests that are neither JSON nor raw, including multipart ones.
    return result;
  }

  public KeyStore loadKeyStore() throws KeyStoreException, IOException, CertificateException, NoSuchAlgorithmException {
    // No custom trust store by default; subclasses may supply one
    return null;
  }

  /**
   * Build and return the appropriate response object for a particular request when a HTTP 2xx
   * response is returned by the {@link HttpURLConnection}.
   */
  public abstract WsResponse parseResponse(InputStream output, Class responseObjectClass)
          throws WsException, IOException;

  /**
   * Called when a HTTP non 2xx response is returned by the {@link HttpURLConnection};
   * throws a {@link WsException} with the status code and message.
   */
  public <R extends Response> R buildErrorResponse(HttpURLConnection connection) {
    // Never returns; the generic return type only lets readResponse assign the result. A 404 reply
    // yields statusCode 404, and if the status cannot be read, statusCode is -1 with the I/O
    // error's message.
    int status = -1;
    String msg = null;

    try {
      status = connection.getResponseCode();
      msg = connection.getResponseMessage();
    } catch (IOException e) {
      msg = e.getMessage();
      status = -1;
    }

    throw new WsException(new String[0], status, msg);
  }

  public <T extends WsRequest<? extends Response>> void signRequest(T request, HttpURLConnection connection,
                                                                   byte[] body, String contentType) {

    String accepted = acceptLanguage();

    if (accepted != null) {
      connection.setRequestProperty("Accept-Language", accepted);
    }

    // Without a content type, only DELETE gets the text/plain fallback; other requests send no
    // Content-Type.
    if (contentType != null) {
      connection.setRequestProperty("Content-Type", contentType);
    } else if (DELETE.equals(request.getMethod())) {
      connection.setRequestProperty("Content-Type", "text/plain");
    }

  }

  public WsException wrapException(Exception e) {
    LOG.e(e);
    // Wrapped exceptions carry the message key error.ws and statusCode -1.
    return e instanceof WsException ? (WsException) e : new WsException(e, "error.ws", new String[0]);
  }

  /**
   * Reads the response status and body.
   */
  public <R extends Response> R readResponse(WsRequest<R> request,
                                             HttpURLConnection connection) throws WsException, IOException {
    R res;
    InputStream output = null;

    int statusCode = connection.getResponseCode();
    // Any 2xx status, such as 200 or 204, counts as success; every other status goes to
    // buildErrorResponse, which throws.
    if (statusCode >= 200 && statusCode < 300) {
      try {

        output = getResponseStream(connection);
        res = parseResponse(request, output);

        // Responses that implement RequestThrottle are stamped with the elapsedRealtime clock
        // after parsing.
        if (res instanceof RequestThrottle) {
          ((RequestThrottle) res).markResponseTime(SystemClock.elapsedRealtime());

        }
      } finally {
        //Ensure resources will be closed
        if (output != null) {
          try {
            output.close();
          } catch (IOException e) {
            LOG.e(e);
          }
        }
      }
    } else {
      res = buildErrorResponse(connection);
    }

    return res;
  }

  private <R extends Response> R parseResponse(WsRequest<R> request,
                                               InputStream responseStream) throws WsException,
          IOException {
    R resObj;

    // A ResponseBuilder request parses the stream itself; otherwise the abstract parser receives
    // the request's response class, and its result is cast unchecked.
    if (request instanceof ResponseBuilder) {
      resObj = ((ResponseBuilder<R>) request).buildResponse(request, responseStream);
    } else {
      resObj = (R) parseResponse(responseStream, request.getResponseClass());
    }

    return resObj;
  }

  public void installCookieManager() {
    // Process-wide: the manager is shared by every HttpURLConnection in the app, and an existing
    // default handler is kept.
    if (CookieHandler.getDefault() == null) {
      LOG.i("Installing cookie manager...");

      CookieManager cookieManager = new CookieManager();
      CookieHandler.setDefault(cookieManager);
    }
  }
}

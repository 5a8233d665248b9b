/*
 * Performs the network exchange at the end of an interceptor chain. The chain, cast to f_2,
 * supplies the request, the stream allocation and the codec. Headers are written first, and the
 * body is sent unless a 100-continue wait yields an early response. Response headers are then read
 * and a body is attached, with send and receive times recorded around the exchange. A "Connection:
 * close" header on either side leads to f() on the stream allocation.
 */
package net.jalvovia.core;

import ii.q_2;
import ii.v_2;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Last interceptor of the chain: writes the request to the network and reads the response from it.
 */
public final class BridgeInterceptor implements Interceptor {

	/**
	 * When true, a 101 response gets the fixed body zh.c_2.c instead of a body opened by the
	 * codec.
	 */
	public final boolean forWebSocket;

	public BridgeInterceptor(boolean forWebSocket) {
		this.forWebSocket = forWebSocket;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		f_2 realChain = (f_2) chain;
		Request userRequest = realChain.f;
		Request networkRequest = userRequest;

		long sentRequestMillis = System.currentTimeMillis();

		bi.g_2 streamAllocation = realChain.b;

		HttpCodec httpCodec = realChain.c;

		httpCodec.writeRequestHeaders(networkRequest);

		Response.Builder builder = null;

		// A body is written only for methods accepted by x6.a_2.v whose request has a non-null
		// body.
		if (x6.a_2.v(networkRequest.method()) && networkRequest.body() != null) {
			boolean expectContinue = "100-continue".equalsIgnoreCase(networkRequest.header("Expect"));
			// Headers are flushed and the reply is awaited. Per the codec contract, a 100 yields
			// null and the body is then sent; any other status is kept as the response and the
			// body is skipped.
			if (expectContinue) {
				httpCodec.flushRequest();
				builder = httpCodec.readResponseHeaders(true);
			}

			if (builder == null) {
				v_2 requestBodyStream = httpCodec.createRequestBody(networkRequest, networkRequest.body().contentLength());
				RequestBodySink zipSink = new RequestBodySink(requestBodyStream);
				q_2 bufferedRequestBody = new q_2(zipSink);
				networkRequest.body().writeTo(bufferedRequestBody);
				bufferedRequestBody.close();
			} else if (realChain.d.h == null) {
				streamAllocation.f();
			}
		}

		httpCodec.finishRequest();

		if (builder == null)
			builder = httpCodec.readResponseHeaders(false);

		builder.request(networkRequest).handshake(streamAllocation.b().f).sentRequestAtMillis(sentRequestMillis)
			.receivedResponseAtMillis(System.currentTimeMillis());

		Response networkResponse = builder.build();

		int code = networkResponse.code();
		// A 100 can arrive unasked. Its headers are dropped and the next response headers are
		// read, keeping the original send time.
		if (code == 100) {
			// server sent a 100-continue even though we did not request one.
			// try again to read the actual response
			builder = httpCodec.readResponseHeaders(false);

			builder.request(networkRequest).handshake(streamAllocation.b().f).sentRequestAtMillis(sentRequestMillis)
				.receivedResponseAtMillis(System.currentTimeMillis());
			networkResponse = builder.build();

			code = networkResponse.code();
		}

		if (forWebSocket && code == 101) {
			networkResponse = networkResponse.newBuilder().body(zh.c_2.c).build();
		} else {
			networkResponse = networkResponse.newBuilder().body(httpCodec.openResponseBody(networkResponse)).build();
		}

		if ("close".equalsIgnoreCase(networkResponse.request().header("Connection")) ||
			"close".equalsIgnoreCase(networkResponse.header("Connection"))) {
			streamAllocation.f();
		}

		// A 204 or 205 must carry no body, so a positive length is a protocol error; an unknown
		// length of -1 passes.
		if ((code == 204 || code == 205) && networkResponse.body().contentLength() > 0L) {
			throw new ProtocolException(
				"HTTP " + code + " had non-zero Content-Length: " + networkResponse.body().contentLength()
			);
		}

		return networkResponse;
	}

	/** Passes the written request body through to the codec's sink. */
	public static final class RequestBodySink extends ii.h_2 {

		protected RequestBodySink(v_2 delegate) {
			super(delegate);
		}

		@Override
		public final void q(ii.d_2 source, long byteCount) throws IOException {
			b.q(source, byteCount);
		}
	}
}

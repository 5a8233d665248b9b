package net.jalvovia.core;

import ii.v_2;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Encodes a HTTP request onto a stream, and decodes a HTTP response from a stream. */
public interface HttpCodec {

	/**
	 * Writes the request headers.
	 *
	 * @throws IOException
	 */
	void writeRequestHeaders(Request request) throws IOException;

	/**
	 * Reads the response headers.
	 *
	 * @param expectContinue
	 *            If {@code true} and the response code is 100, this method returns null so that
	 *            the request body can be sent.
	 */
	Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

	/**
	 * Returns a sink for writing the request body.
	 * @param contentLength
	 */
	v_2 createRequestBody(Request request, long contentLength);

	/**
	 * Flushes the request written so far.
	 * @throws IOException
	 */
	void flushRequest() throws IOException;

	/** Flushes any remaining bytes. */
	void finishRequest() throws IOException;

	/** Returns the body of the response. */
	g_2 openResponseBody(Response response) throws IOException;

	/** Cancels this codec. */
	void cancel();
}

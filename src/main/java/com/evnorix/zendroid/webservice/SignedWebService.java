/*
 * Adds Zenbank protocol headers and request signatures to outgoing HTTP requests, and reads the
 * server's clock from responses. signRequest first runs the superclass signing and syncs server
 * time, then sets the protocol, activation id and timestamp headers. It then signs the URL,
 * method, payload SHA-256 and current headers in up to three ways: with the private key for
 * PkaSigned requests, with the logged key for PkuSigned requests, and with an HMAC keyed from the
 * PIN for PinHolder requests. readResponse passes any parseable Zenbank-Timestamp header to
 * setServerTime before delegating, and subclasses decide how server time is stored and synced.
 */
package com.evnorix.zendroid.webservice;

import activation.SecureSessionBase;
import app.model.ApiDate;
import android.util.Base64;
import app.util.Logger;
import app.util.TimeFormat;
import app.context.ServiceContext;
import app.util.AnnotationUtils;
import app.service.PinVault;
import signing.RequestSigner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
* This class provides request signing logic (including PIN signing).
*
* @param <Response> Type of response
*/
public abstract class SignedWebService<Response extends WsResponse> extends WebServiceClient<Response> {

	public static final Logger LOG2 = Logger.forClass(SignedWebService.class);
	/**
	 * Session state read by signRequest: the activation id, both key holders and the PIN salt.
	 */
	public final SecureSessionBase config2;

	public SignedWebService(ServiceContext ctx, PinVault secureSession) {
		super(ctx);
		config2 = secureSession;
	}

	@Override public <R extends Response> R buildErrorResponse(HttpURLConnection ucon) {
		super.buildErrorResponse(ucon);
		// always fails with a NullPointerException
		throw null;
	}

	@Override public <T extends WsRequest<? extends Response>>
			void signRequest(T req, HttpURLConnection ucon, byte[] payload, String branchGuid) {
		super.signRequest(req, ucon, payload, branchGuid);
		// Called before getServerTime, so a subclass can refresh the value returned there.
		syncServerTime();
		ucon.setRequestProperty("Zenbank-Protocol", "1.200");
		if(config2.activationId != null) {
			ucon.setRequestProperty("Zenbank-ActivationId", config2.activationId);
		}
		ApiDate timestamp = getServerTime();
		// With no known server time, the timestamp header is left out.
		if(timestamp != null) {
			ucon.setRequestProperty("Zenbank-Timestamp", TimeFormat.format(timestamp.calendar));
		}
		// Headers are collected after the protocol, activation id and timestamp headers are set,
		// so every signature below covers them.
		Map<String, List<String>> reqHeaders = ucon.getRequestProperties();

		if(req instanceof PkaSigned) {
			String sig = config2.privateKeyHolder.sign(
					ucon.getURL().toString(), androidx.fragment.app.m.E(ucon.getRequestMethod()),
					RequestSigner.sha256Hex(payload), reqHeaders);
			ucon.setRequestProperty("Zenbank-Signature-PKA", sig);
		}
		if(req instanceof PkuSigned) {
			String sig = config2.loggedKeyHolder.sign(
					ucon.getURL().toString(), androidx.fragment.app.m.E(ucon.getRequestMethod()),
					RequestSigner.sha256Hex(payload), reqHeaders);
			ucon.setRequestProperty("Zenbank-Signature-PKU", sig);
		}
		if(req instanceof PinHolder) {
			CharSequence pin = ((PinHolder)req).getPin();
			// A PinHolder that returns a null PIN gets no PVK header.
			if(pin != null) {
				String payloadHash = RequestSigner.sha256Hex(payload);
				// The PIN and the session's salt yield the key that, once decoded below, keys the
				// HMAC.
				String personalKey = AnnotationUtils.encodeToString(AnnotationUtils.deriveKey(pin, config2.pinSaltBytes));
				RequestSigner signer = config2.privateKeyHolder;
				String url = ucon.getURL().toString();
				int method = androidx.fragment.app.m.E(ucon.getRequestMethod());
				String sig;
				try {
					// The PVK signature is an HMAC over the private key holder's canonical request
					// string, not a key-holder signature.
					String signingString = signer.canonicalRequest(url, method, payloadHash, reqHeaders);
					Mac mac = Mac.getInstance("HmacSHA256");
					mac.init(new SecretKeySpec(AnnotationUtils.decode(personalKey), "HmacSHA256"));
					// Base64 flag 2 is NO_WRAP, which keeps the header value on one line.
					sig = Base64.encodeToString(mac.doFinal(signingString.getBytes(RequestSigner.CHARSET_UTF8)), 2);
				} catch (GeneralSecurityException ex) {
					throw new IllegalStateException("HmacSHA256 is not supported", ex);
				}
				ucon.setRequestProperty("Zenbank-Signature-PVK", sig);
			}
		}
	}

	@Override public <R extends Response>
			R readResponse(WsRequest<R> req, HttpURLConnection ucon) throws WsException, IOException {
		String serverTsStr = ucon.getHeaderField("Zenbank-Timestamp");
		if(serverTsStr != null) {
			try {
				setServerTime(ApiDate.fromCalendar(TimeFormat.parse(serverTsStr)));
			} catch (ParseException ex) {
				// an unparsable server timestamp is ignored
			}
		}
		// Delegation happens after the timestamp is stored, whether or not parsing succeeded.
		return super.readResponse(req, ucon);
	}

	/**
	 * Hook run at the start of every signRequest, before the timestamp header is built.
	 */
	public abstract void syncServerTime();

	public abstract ApiDate getServerTime();

	public abstract void setServerTime(ApiDate date);
}

package com.evnorix.zendroid.webservice;

/**
 * Interface assures that request holds PIN needed for request signing
 */
public interface PinHolder {
	/**
	 * A null PIN means no Zenbank-Signature-PVK header is added to the request.
	 */
	CharSequence getPin();
}

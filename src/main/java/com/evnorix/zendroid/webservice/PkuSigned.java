/*
 * Marker interface: SignedWebService adds a Zenbank-Signature-PKU header, signed by the logged key
 * holder.
 */
package com.evnorix.zendroid.webservice;

public interface PkuSigned {
}

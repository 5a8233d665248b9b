/*
 * Marker interface: SignedWebService adds a Zenbank-Signature-PKA header to each request that
 * implements it.
 */
package com.evnorix.zendroid.webservice;

public interface PkaSigned {
}

/*
 * Implemented by requests whose encoded body, possibly null, passes through encrypt before headers
 * are set and the body is sent.
 */
package com.evnorix.zendroid.webservice;

public interface Encryptable {
  byte[] encrypt(byte[] body);
}

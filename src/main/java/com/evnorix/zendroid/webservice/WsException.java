/*
 * Localized exception carrying the HTTP status of a failed call, or -1 when no status was read.
 */
package com.evnorix.zendroid.webservice;

import app.resources3.LocalizedException;

public class WsException extends LocalizedException {

  public final int statusCode;

  public WsException(String[] args, int statusCode, String msg) {
    super(msg, args);
    this.statusCode = statusCode;

  }

  public WsException(Throwable cause, String msg, String... args) {
    super(cause, msg, args);
    this.statusCode = -1;
  }
}

/*
 * getWaitTime is an instant on the SystemClock.elapsedRealtime clock, and execute sleeps until it
 * has passed.
 */
package com.evnorix.zendroid.webservice;

public interface Throttled {

  long getWaitTime();
}

/*
 * Contract for recording a response timing value and for reporting how long to wait.
 */
package com.evnorix.zendroid.webservice;

public interface RequestThrottle {
		void markResponseTime(long error);
		long getWaitTime();
	}

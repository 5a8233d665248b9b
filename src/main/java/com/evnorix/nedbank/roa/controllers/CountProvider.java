package com.evnorix.nedbank.roa.controllers;

/**
 * A result screen that names the kind of transaction it reports to analytics (e.g. 6, a payment
 * to a mobile number).
 */
public interface CountProvider {
	/**
	 * The number of the kind of transaction, e.g. 6, as the interface comment says.
	 */
	int getCount();
}

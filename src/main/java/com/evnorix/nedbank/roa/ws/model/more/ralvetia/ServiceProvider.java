/*
 * Exposes a service provider's code and name, and CellularAccount and PrepaidAccount implement it.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

public interface ServiceProvider {

	String getServiceProviderCode();

	String getServiceProviderName();

}

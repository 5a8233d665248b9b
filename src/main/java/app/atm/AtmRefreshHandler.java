package app.atm;

import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import app.observable.EventListener;
import framework.Event;
import observable.Value;

import java.io.Serializable;

/**
 * Forces a refresh of the ATM filter when an event arrives.
 */
public final class AtmRefreshHandler
extends EventListener
{
	public AtmRefreshHandler(NavigationHost host) {
		this.host = host;
		super();
	}
	
	public final NavigationHost host;

	@Override
	public final void onEvent(final Serializable u) {
		Event event = (Event) u;
		Value<AtmFilter> filter = host.atmData.filter;
		/// re-publish the current filter to its observers
		filter.setValue(filter.getValue());
	}
}

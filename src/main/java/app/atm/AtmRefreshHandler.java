/*
 * Event listener that ignores the value that fired. It only reads the host presenter's filter and
 * writes that same filter value back.
 */
package app.atm;

import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import app.observable.EventListener;
import app.observable.EventValue;
import app.observable.ObservableValue;

import java.io.Serializable;

public final class AtmRefreshHandler
implements EventListener
{
	public AtmRefreshHandler(NavigationHost host) {
		this.host = host;
	}
	
	public final NavigationHost host;

	@Override
	public final void onChanged(final EventValue u) {
		ObservableValue<AtmFilter> filter = host.atmData.filter;
		/// re-publish the current filter to its observers
		filter.setValue(filter.getValue());
	}
}

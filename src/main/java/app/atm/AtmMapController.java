/*
 * Controller for the ATM map screen. It builds an AtmMapView on the "map" child style node,
 * passing itself as both controller and observer, and reports the ATM_MAP analytics screen.
 */
package app.atm;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;
import app.atm.map.FragmentRegistry;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;
import app.observable.PersistentValue;

public final class AtmMapController
extends SimpleController
implements ProductSource
{
	private static final long serialVersionUID = 7718108608744371592L;
	/**
	 * A static field, so one FragmentRegistry is shared by every map controller in the process.
	 */
	public static final FragmentRegistry MARKER_STORE = new FragmentRegistry();
	/**
	 * Starts as FALSE; nothing in this class changes it.
	 */
	public final PersistentValue<Boolean> limitExceeded = new PersistentValue<>(Boolean.FALSE);
	public final NavigationHost host;
	
	public AtmMapController(@NonNull final NavigationHost host) {
		super(host.getContext());
		this.host = host;
	}

	@Override
	public final Selectable createView(SessionViewFactory parent) {
		// The same "map" node is passed twice, once as the view's style node and once as its
		// second node argument.
		final SessionViewFactory map = (SessionViewFactory) parent.child("map");
		return new AtmMapView(
			this,
			map,
			this,
			map);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ATM_MAP;
	}
}

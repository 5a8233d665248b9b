/*
 * Subscription that copies each new device location into the shared presenter's location, where
 * the filterTask added on the first ATM load reacts to it.
 */
package app.atm;

import android.location.Location;

import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class LocationUpdateHandler
extends ChildControllers.ValueSubscription<Location>
{
	public LocationUpdateHandler(NavigationHost host, final ChildControllers controller, final EventValue value) {
		this.host = host;
		controller.super(value);
	}
	
	public final NavigationHost host;

	@Override
	public final void onChanged(final EventValue<Location> result) {
		this.host.atmData.location.setValue(result.getValue());
	}
}

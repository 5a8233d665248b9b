package app.atm;

import android.location.Location;

import app.observable.EventValue;
import ui.controllers.Controller;
import observable.Value;

/**
 * Copies each new device location into the shared ATM data.
 */
public final class LocationUpdateHandler
extends Controller.ChangeObserver<Location>
{
	public LocationUpdateHandler(NavigationHost host, final Controller controller, final Value value) {
		this.host = host;
		controller.super(value);
	}
	
	public final NavigationHost host;

	@Override
	public final void onChanged(final EventValue<Location> result) {
		this.host.atmData.location.setValue(result.getValue());
	}
}

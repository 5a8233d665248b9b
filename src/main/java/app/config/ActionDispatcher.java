/*
 * Routes one observable's change to one of four reactions, chosen by the kind given at
 * construction. The target must have the type that its kind expects, or the cast throws
 * ClassCastException when an event arrives. Kind 0 reacts to an ActivationState on a
 * SessionController. Kind 1 refreshes an AtmMapPresenter's markers whatever the value. Kind 2
 * posts a c_2 task for an AtmMapFragment once a Location arrives. Any other kind passes an
 * AtmLocationList to an AtmMapFragment2. SessionController registers kind 0 on its activation
 * state.
 */
package app.config;

import android.location.Location;

import app.atm.map.AtmMapFragment;
import app.atm.map.AtmMapFragment2;
import app.context.ActivationState;

import com.appsflyer.internal.c_2;
import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;

import app.util.MainThread;

import app.observable.EventListener;
import app.observable.EventValue;

public final class ActionDispatcher implements EventListener
{
	public final int kind;

	public final Object target;

	public ActionDispatcher(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(EventValue event)
	{
		switch (kind) {
			case 0:
				SessionController outer0 = (SessionController) target;
				{
					SessionController outer = outer0;
					final ActivationState state$ = ((ActivationState) (event.getValue()));
					// Only a logged-in state acts: it restarts the inactivity timer, sets the
					// fingerprint-removal PIN count to 0 and calls refresh().
					if (state$.isLogged()) {
						outer.scheduleInactivity(outer.getInactivityTimeout());
					}
					if (state$.isLogged()) {
						outer.profileStore.state.getValue().setRemoveFingerprintPinCount(0);
						outer.refresh();
					}
				}
				break;
			case 1:
				AtmMapPresenter outer1 = (AtmMapPresenter) target;
				{
					try {
						outer1.refreshMarkers();
					} catch (NullPointerException e) {
					}
				}
				break;
			case 2:
				AtmMapFragment outer2 = (AtmMapFragment) target;
				{
					AtmMapFragment outer = outer2;

					// A null value is ignored, so clearing the location posts nothing.
					if (event.getValue() != null) {
						Location location = (Location) (event.getValue());
						if (location != null) {
							MainThread.post(new c_2(21, outer), false);
						}
					}
				}
				break;
			default:
				AtmMapFragment2 outer3 = (AtmMapFragment2) target;
				{
					AtmMapFragment2 outer = outer3;
					if (event.getValue() != null) {
						outer.updateMarkers((AtmLocationList) (event.getValue()), false);
					}
				}
				break;
		}
	}
}

/*
 * One-shot subscription for a Google Play services status code. The first non-null value unbinds
 * it, hides the progress indicator and sends that code's error-resolution PendingIntent, tagged
 * with requestCode.
 */
package app.atm;

import android.app.PendingIntent;

import app.controller.BaseController;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;
import com.google.android.gms.common.GoogleApiAvailability;

public final class PendingIntentSender
extends ChildControllers.ValueSubscription<Integer>
{
	public PendingIntentSender(NavigationHost host, ChildControllers controller, PersistentValue property, int requestCode) {
		this.host = host;
		this.requestCode = requestCode;
		controller.super(property);
	}
	
	public final NavigationHost host;
	public final int requestCode;

	@Override
	public final void onChanged(EventValue<Integer> loadingResult) {
		// Null events and null codes are ignored and keep the subscription bound for the next
		// value.
		if (loadingResult == null || loadingResult.getValue() == null) return;
		this.unbind();
		this.host.setProgressVisible(Boolean.FALSE);
		try {
			PendingIntent intent = GoogleApiAvailability.getInstance()
				.getErrorResolutionPendingIntent(((BaseController) this.host.getContext()).context, loadingResult.getValue(), this.requestCode);
			// The library returns null when the code has no resolution, and then nothing is sent.
			if (intent != null) {
				intent.send();
			}
		}
		catch (PendingIntent.CanceledException e) {
			// the resolution intent is no longer valid; nothing to do
		}
	}
	
}

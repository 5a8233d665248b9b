/*
 * Builds the camera-based ATM view on the "reality" style node and ties the host's location
 * tracker to this screen's start and stop. Camera, fine location and coarse location are declared
 * as required permissions. Requested permissions are null, and onPermissionsChecked does nothing.
 * AtmRealityView asks the activity for missing permissions on restore, passing this controller.
 */
package app.atm;

import android.Manifest;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.zendroid.views.Selectable;
import permissions.PermissionsHost;

import java.util.Arrays;
import java.util.List;

/**
 * Controller for displaying an augmented reality view.
 */
public final class AtmRealityController
extends SimpleController
implements PermissionsHost, ProductSource
{
	private static final long serialVersionUID = -7789480468166260508L;
	
	public AtmRealityController(NavigationHost host) {
		super(host.getContext());
		this.host = host;
	}
	
	public final NavigationHost host;

	@Override
	public final Selectable createView(SessionViewFactory parent) {
		final SessionViewFactory reality = (SessionViewFactory) parent.child("reality");
		return new AtmRealityView(
			this,
			reality,
			this,
			reality);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ATM_REALITY;
	}

	@Override
	public final List<String> getRequestedPermissions() {
		return null;
	}

	@Override
	public final List<String> getRequiredPermissions() {
		// Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it.
		return Arrays.asList(new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION});
	}

	@Override
	public final void onPermissionsChecked() {
		
	}
	
	@Override
	public final void markStarted() {
		// The tracker starts after the base class marks the screen started and stops before it is
		// marked stopped, so it runs only while the screen is started.
		super.markStarted();
		host.locationTracker.start();
	}
	
	@Override
	public final void markStopped() {
		host.locationTracker.stop();
		super.markStopped();
	}
}

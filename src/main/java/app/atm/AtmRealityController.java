package app.atm;

import android.Manifest;

import app.AppStyle;
import com.evnorix.nedbank.roa.controllers.ScreenController;
import com.evnorix.nedbank.roa.controllers.TrackedScreen;
import com.evnorix.zendroid.views.ZenView;
import framework.PermissionRequester;
import screens.ScreenInfo;
import style.Style;

import java.util.Arrays;
import java.util.List;

/**
 * Controller for displaying an augmented reality view.
 */
public final class AtmRealityController
extends ScreenController
implements PermissionRequester, TrackedScreen
{
	/**
	 * Serialization identifier; changing it stops saved controller state from restoring.
	 */
	private static final long serialVersionUID = -7789480468166260508L;
	
	public AtmRealityController(NavigationHost host) {
		super(host.getContext());
		this.host = host;
	}
	
	public final NavigationHost host;

	@Override
	public final ZenView createView(Style parent) {
		final AppStyle reality = (AppStyle) ((AppStyle) parent).child("reality");
		return new AtmRealityView(
			this,
			reality,
			this,
			reality);
	}

	@Override
	public final ScreenInfo.Type getScreenType() {
		return ScreenInfo.Type.ATM_REALITY;
	}

	@Override
	public final List<String> getOptionalPermissions() {
		// Null means the screen has no optional permissions.
		return null;
	}

	@Override
	public final List<String> getRequiredPermissions() {
		// The camera and both location permissions are all required before this screen is used.
		return Arrays.asList(new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION});
	}

	@Override
	public final void onPermissionsDenied() {
		
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Location is tracked only between resume and pause.
		host.locationTracker.start();
	}
	
	@Override
	public final void onPause() {
		// Tracking stops before the base pause runs, which mirrors the order used in resume.
		host.locationTracker.stop();
		super.onPause();
	}
}

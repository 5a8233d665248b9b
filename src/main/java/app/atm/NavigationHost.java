package app.atm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.poi.PoiLoader;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.model.atm.AtmFilter;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import ui.controllers.ChildControllers;

/**
 * The ATM and branch locator: loads the locations once and shows them in its tabs, the list (0),
 * the map (1) and the camera (2), which all read the same data. Only the controller of the shown
 * tab is a started child.
 */
public class NavigationHost extends BaseScreenController<Serializable> {
	private static final long serialVersionUID = 3385240617728201493L;

	/** The loaded locations, null until the first load ends. */
	public final transient ObservableValue<AtmLocation[]> atms = new ObservableValue<>();

	/** Filter, user location and the filtered locations, shared by the tabs. */
	public final transient AtmMapPresenter atmData = new AtmMapPresenter(getContext());

	/** The load result of the shared data, which the tab views wait for. */
	public final transient AtmArrayTransformer atmLoader = new AtmArrayTransformer(this);

	/**
	 * Started and stopped with this screen; starts are counted, so nested users share one
	 * registration.
	 */
	public final transient LocationTracker locationTracker = new LocationTracker(getContext());

	/** Filters the data again whenever an option of the filter changes. */
	public final transient AtmRefreshHandler filterRefresh = new AtmRefreshHandler(this);

	/** The tab shown, the map at first. */
	public final PersistentValue<Integer> selectedTab = new PersistentValue<>();

	/** True while the list or the map is shown, false for the camera. */
	public final BooleanValue overviewMode = new BooleanValue(Boolean.TRUE);

	public final BaseScreenController[] tabs;

	public NavigationHost(final SessionController session) {
		super(session);
		tabs = new BaseScreenController[]{
				new AtmListController(this, new PersistentValue<>(0)),
				new AtmMapController(this),
				new AtmRealityController(this)};
		// Index 1, the map, is shown first.
		selectedTab.setValue(1);
		new TitleUpdater(this, children, selectedTab);
		new LocationUpdateHandler(this, children, locationTracker.location);
		new TabTracker(children, selectedTab);
		// The locations load once, when the screen is made, not each time a tab shows.
		new AtmFetchCallback(this, children, new PoiLoader(session, uuid).fetch());
		final AtmFilter filter = atmData.filter.getValue();
		// A change to any of the three filter options filters the data again.
		filter.country.addListener(filterRefresh);
		filter.atmsEnabled.addListener(filterRefresh);
		filter.branchesEnabled.addListener(filterRefresh);
	}

	/** Makes the controller of the tab a started child in place of the one shown before. */
	public final void showTab(final int index) {
		// The other tabs are removed before the chosen one is added, so at most one tab is a
		// started child. The index must be 0 to 2.
		for (final BaseScreenController tab : tabs) {
			if (tab != tabs[index] && children.children.contains(tab)) children.removeChild(tab);
		}
		// A tab that is already a child is not added a second time.
		if (!children.children.contains(tabs[index])) children.addChild(tabs[index]);
	}

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		return new NavigationHostView(factory, this);
	}

	@Override
	public void markStarted() {
		super.markStarted();
		// Paired with the stop in markStopped, which keeps the tracker's count even.
		locationTracker.start();
	}

	@Override
	public void markStopped() {
		locationTracker.stop();
		super.markStopped();
	}

	public final void setProgressVisible(final Boolean visible) {
		// Null counts as hidden.
		getContext().getHandler().setLoading(Boolean.TRUE.equals(visible));
	}

	public final void showError(final Exception e) {
		getContext().getHandler().showError(e);
	}

	/** Reports each tab shown to analytics. */
	public final class TabTracker extends ChildControllers.Subscription<Integer> {
		private static final long serialVersionUID = -4130582964046281533L;

		public TabTracker(final ChildControllers children, final PersistentValue<Integer> tab) {
			children.super(tab);
		}

		@Override
		public final void onChanged(final EventValue<Integer> tab) {
			// A null tab is skipped, and tabs that are not a ProductSource are not reported.
			if (tab.getValue() != null && tabs[tab.getValue()] instanceof ProductSource) {
				final ProductSource source = (ProductSource) tabs[tab.getValue()];
				getContext().getAnalyticsTracker().trackScreen(source.getEventType(), source.getUuid());
			}
		}
	}

	/**
	 * The device location from the GPS and network providers, followed while anyone that started
	 * it has not stopped it and a location permission is granted.
	 */
	public static final class LocationTracker implements LocationListener {
		public final transient ObservableValue<Location> location = new ObservableValue<>();
		public final SessionController session;
		public int starts;

		public LocationTracker(final SessionController session) {
			this.session = session;
		}

		public final void start() {
			// Every start is counted, even without permission, so each stop still pairs with one.
			// Only the first start registers the listener.
			if (starts++ > 0 || !isPermitted()) return;
			final LocationManager manager = session.locationManager;
			for (final String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
				// Providers the device lacks are skipped, since requestLocationUpdates throws
				// IllegalArgumentException for an unknown provider.
				if (manager.getAllProviders().contains(provider)) {
					// Updates at most every 10 s (10000 ms) and after 10 m of movement.
					manager.requestLocationUpdates(provider, 10000L, 10f, this);
					final Location last = manager.getLastKnownLocation(provider);
					// A last known fix only fills an empty value. GPS is asked first, so its fix
					// wins over the network's.
					if (last != null && location.getValue() == null) location.setValue(last);
				}
			}
		}

		public final void stop() {
			// A stop without a start does nothing; the stop that brings the count to zero removes
			// the updates.
			if (starts > 0 && --starts == 0) session.locationManager.removeUpdates(this);
		}

		public final boolean isPermitted() {
			// Either fine or coarse location is enough.
			return ContextCompat.checkSelfPermission(session.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(session.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		}

		@Override
		public final void onLocationChanged(final Location newLocation) {
			location.setValue(newLocation);
		}

		/**
		 * Status and provider changes are not followed; only new fixes update the location.
		 */
		@Override
		public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
		}

		@Override
		public final void onProviderEnabled(final String provider) {
		}

		@Override
		public final void onProviderDisabled(final String provider) {
		}
	}
}

package com.huawei.hms.maps.model;

import android.view.View;

import java.util.Collection;
import java.util.function.Function;

/**
 * Stand-in for the Marker of Huawei HMS maps, which no registry here serves: a pin on a
 * map, of which at most one shows its info window at a time; the window's view comes from the
 * map's info window adapter when it is shown.
 */
public final class Marker {

	private final Collection<Marker> owner;
	private final Function<Marker, View> infoWindows;
	private final LatLng position;
	private BitmapDescriptor icon;
	private boolean infoWindowShown;
	private View infoWindow;

	/**
	 * Made by HuaweiMap.addMarker; owner is the map's list of markers, which this one joins, and
	 * infoWindows builds the view of a shown info window.
	 */
	public Marker(final MarkerOptions options, final Collection<Marker> owner, final Function<Marker, View> infoWindows) {
		this.owner = owner;
		this.infoWindows = infoWindows;
		position = options.position;
		icon = options.icon;
		owner.add(this);
	}

	public LatLng getPosition() {
		return position;
	}

	public void setIcon(final BitmapDescriptor icon) {
		this.icon = icon;
	}

	public void remove() {
		hideInfoWindow();
		owner.remove(this);
	}

	public void showInfoWindow() {
		for (final Marker marker : owner) {
			marker.hideInfoWindow();
		}
		infoWindowShown = owner.contains(this);
		infoWindow = infoWindowShown ? infoWindows.apply(this) : null;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
		infoWindow = null;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}

package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Stand-in for the Marker of Google Play services maps, which no registry here serves: a pin on a
 * map, of which at most one shows its info window at a time.
 */
public final class Marker {

	private final Collection<Marker> owner;
	private final LatLng position;
	private BitmapDescriptor icon;
	private boolean infoWindowShown;

	/**
	 * Made by GoogleMap.addMarker; owner is the map's list of markers, which this one joins.
	 */
	public Marker(final MarkerOptions options, final Collection<Marker> owner) {
		this.owner = owner;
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
		infoWindowShown = false;
		owner.remove(this);
	}

	public void showInfoWindow() {
		for (final Marker marker : owner) {
			marker.infoWindowShown = false;
		}
		infoWindowShown = owner.contains(this);
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}

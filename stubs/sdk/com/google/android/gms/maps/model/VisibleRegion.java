package com.google.android.gms.maps.model;

/**
 * Stand-in for the VisibleRegion of Google Play services maps, which no registry here serves: the
 * part of the earth the map shows.
 */
public final class VisibleRegion {

	public final LatLngBounds latLngBounds;

	public VisibleRegion(final LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}

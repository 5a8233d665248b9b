package com.huawei.hms.maps.model;

/**
 * Stand-in for the VisibleRegion of Huawei HMS maps, which no registry here serves: the
 * part of the earth the map shows.
 */
public final class VisibleRegion {

	public final LatLngBounds latLngBounds;

	/**
	 * Only the bounds; the real class also gives the four corner points.
	 */
	public VisibleRegion(final LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}

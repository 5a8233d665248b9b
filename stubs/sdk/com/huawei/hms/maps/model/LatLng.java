package com.huawei.hms.maps.model;

/**
 * Stand-in for the LatLng of Huawei HMS maps, which no registry here serves: a point on
 * the earth in degrees.
 */
public final class LatLng {

	public final double latitude;

	public final double longitude;

	/**
	 * No equals here, so points compare by identity, unlike the real LatLng.
	 */
	public LatLng(final double latitude, final double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}

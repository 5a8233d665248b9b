package com.google.android.gms.maps.model;

/**
 * Stand-in for the CameraPosition of Google Play services maps, which no registry here serves: the
 * point the camera looks at and its zoom level.
 */
public final class CameraPosition {

	public final LatLng target;

	public final float zoom;

	public CameraPosition(final LatLng target, final float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof CameraPosition && ((CameraPosition) o).zoom == zoom
				&& ((CameraPosition) o).target.latitude == target.latitude
				&& ((CameraPosition) o).target.longitude == target.longitude;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(target.latitude) * 31 * 31 + Double.hashCode(target.longitude) * 31 + Float.hashCode(zoom);
	}
}

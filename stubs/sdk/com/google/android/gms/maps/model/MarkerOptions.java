package com.google.android.gms.maps.model;

/**
 * Stand-in for the MarkerOptions of Google Play services maps, which no registry here serves: what
 * a new marker is made of.
 */
public final class MarkerOptions {

	LatLng position;
	BitmapDescriptor icon;
	float anchorU = 0.5f;
	float anchorV = 1f;

	public MarkerOptions position(final LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(final BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	/**
	 * Stored only; taps always assume a bottom-centre anchor.
	 */
	public MarkerOptions anchor(final float u, final float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}
}

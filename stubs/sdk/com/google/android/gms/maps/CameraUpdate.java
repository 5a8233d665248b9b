package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import standin.maps.WebMercator;

/**
 * Stand-in for the CameraUpdate of Google Play services maps, which no registry here serves: a
 * camera to go to, given as a position or as a box to fit into the map with a padding.
 */
public final class CameraUpdate {

	private final CameraPosition position;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(final CameraPosition position) {
		this.position = position;
		bounds = null;
		padding = 0;
	}

	CameraUpdate(final LatLngBounds bounds, final int padding) {
		position = null;
		this.bounds = bounds;
		this.padding = padding;
	}

	/**
	 * The camera of this update on a map view of the size, or null when a box is to be fitted
	 * into a view not laid out yet.
	 */
	CameraPosition resolve(final int width, final int height, final float density) {
		if (position != null) {
			return position;
		}
		final double[] camera = WebMercator.fit(bounds.southwest.latitude, bounds.southwest.longitude,
				bounds.northeast.latitude, bounds.northeast.longitude, padding, density, width, height);
		// Null defers the fit, where the library throws if the map is not laid out yet.
		return camera == null ? null : new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2]);
	}
}

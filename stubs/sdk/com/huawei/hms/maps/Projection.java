package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;

import standin.maps.WebMercator;

/**
 * Stand-in for the Projection of Huawei HMS maps, which no registry here serves: turns
 * points of the earth into points of the map view and back, for the camera and view size it was
 * made with.
 */
public final class Projection {

	private final CameraPosition camera;
	private final int width;
	private final int height;
	private final float density;

	Projection(final CameraPosition camera, final int width, final int height, final float density) {
		this.camera = camera;
		this.width = width;
		this.height = height;
		this.density = density;
	}

	public VisibleRegion getVisibleRegion() {
		return new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0)));
	}

	/** Screen point {x, y} of the coordinates. */
	float[] toScreen(final LatLng point) {
		return WebMercator.toScreen(point.latitude, point.longitude, camera.target.latitude, camera.target.longitude,
				camera.zoom, density, width, height);
	}

	private LatLng fromScreen(final float x, final float y) {
		final double[] point = WebMercator.fromScreen(x, y, camera.target.latitude, camera.target.longitude,
				camera.zoom, density, width, height);
		return new LatLng(point[0], point[1]);
	}
}

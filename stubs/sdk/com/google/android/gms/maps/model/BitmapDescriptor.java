package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the BitmapDescriptor of Google Play services maps, which no registry here serves:
 * the image of a marker.
 */
public final class BitmapDescriptor {

	final Bitmap bitmap;

	BitmapDescriptor(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}

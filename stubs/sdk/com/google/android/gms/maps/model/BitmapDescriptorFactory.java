package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the BitmapDescriptorFactory of Google Play services maps, which no registry here
 * serves: makes marker images.
 */
public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromBitmap(final Bitmap image) {
		if (image == null) {
			throw new NullPointerException("image");
		}
		return new BitmapDescriptor(image);
	}
}

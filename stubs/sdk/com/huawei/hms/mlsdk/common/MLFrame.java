package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/**
 * Stand-in for the MLFrame of Huawei ML Kit, which no registry here serves: the image that an
 * analyzer reads.
 */
public class MLFrame {

	public final Bitmap bitmap;

	private MLFrame(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static MLFrame fromBitmap(final Bitmap bitmap) {
		return new MLFrame(bitmap);
	}
}

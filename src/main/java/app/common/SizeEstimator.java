package app.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Estimates the memory a drawable holds, in bytes.
 */
public final class SizeEstimator {

	private SizeEstimator() {
	}

	/**
	 * A bitmap counts its pixel bytes; any other drawable four bytes per pixel of its intrinsic
	 * size, or nothing when it has none.
	 */
	public static int estimate(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null) {
				// A BitmapDrawable whose bitmap is null falls through to the intrinsic size.
				return bitmap.getByteCount();
			}
		}
		if (drawable == null) {
			return 0;
		}
		final int width = drawable.getIntrinsicWidth();
		final int height = drawable.getIntrinsicHeight();
		// A missing intrinsic size (-1) gives 0. For example, 100 by 50 gives 100 * 50 * 4 =
		// 20000.
		return width > 0 && height > 0 ? width * height * 4 : 0;
	}
}

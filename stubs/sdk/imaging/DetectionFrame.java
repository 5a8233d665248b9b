package imaging;

import android.graphics.Bitmap;

/**
 * Stand-in for the Frame of Google Mobile Vision (named as the app names it), which no registry here
 * serves: the bitmap to read and its size.
 */
public class DetectionFrame {

	public Bitmap bitmap;
	public final Metadata info = new Metadata();

	public static class Metadata {
		public int width;
		public int height;
	}
}

package ocr;

import com.google.android.gms.internal.vision.zzah;

/**
 * Stand-in for the TextBlock of Google Mobile Vision (named as the app names it), which no registry
 * here serves: the lines of one block of text.
 */
public class DetectedBlock {

	public final zzah[] lines;

	public DetectedBlock(final zzah[] lines) {
		this.lines = lines;
	}
}

package ocr;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.i_2;
import com.google.android.gms.internal.vision.zzah;

import imaging.DetectionFrame;

/**
 * Stand-in for the TextRecognizer of Google Mobile Vision (named as the app names it), which no
 * registry here serves: the lines that its engine reads in the frame's bitmap, one block each.
 */
public class TextBlockDetector {

	public final i_2 engine;

	public TextBlockDetector(final i_2 engine) {
		this.engine = engine;
	}

	public SparseArray<DetectedBlock> detect(final DetectionFrame frame) {
		final SparseArray<DetectedBlock> blocks = new SparseArray<>();
		if (frame.bitmap == null) return blocks;
		final zzah[] lines = engine.readLines(frame.bitmap);
		for (int i = 0; i < lines.length; i++) {
			blocks.put(i, new DetectedBlock(new zzah[]{lines[i]}));
		}
		return blocks;
	}

	/** Frees the engine; the stand-in's engine holds nothing native, so nothing is left to free. */
	public void release() {
	}
}

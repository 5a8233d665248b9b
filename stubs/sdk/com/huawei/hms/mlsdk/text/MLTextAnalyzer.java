package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.List;

import standin.ocr.DigitReader;

/**
 * Stand-in for the on-device text analyzer of Huawei ML Kit, which no registry here serves: it
 * reads the lines of digits printed in the frame (standin.ocr.DigitReader), one block per line.
 */
public class MLTextAnalyzer {

	private boolean stopped;

	public SparseArray<MLText.Block> analyseFrame(final MLFrame frame) {
		if (stopped) throw new IllegalStateException("analyzer stopped");
		final List<String> lines = DigitReader.readLines(frame.bitmap);
		final SparseArray<MLText.Block> blocks = new SparseArray<>();
		for (int i = 0; i < lines.size(); i++) {
			blocks.put(i, new MLText.Block(lines.get(i)));
		}
		return blocks;
	}

	public void stop() throws IOException {
		stopped = true;
	}

	public static class Factory {
		public Factory(final Context context) {
		}

		public MLTextAnalyzer create() {
			return new MLTextAnalyzer();
		}
	}
}

package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import standin.ocr.DigitReader;

/**
 * Stand-in for the engine of Google Mobile Vision's text recognizer (an internal class, named as the
 * app names it), which no registry here serves: it reads the lines of digits printed in a bitmap
 * (standin.ocr.DigitReader).
 */
public class i_2 {

	public final Context context;
	public final zzam options;

	public i_2(final Context context, final zzam options) {
		this.context = context;
		this.options = options;
	}

	/** The lines of text in the bitmap, top to bottom. */
	public zzah[] readLines(final Bitmap bitmap) {
		final List<String> lines = DigitReader.readLines(bitmap);
		final zzah[] found = new zzah[lines.size()];
		for (int i = 0; i < found.length; i++) {
			found[i] = new zzah(lines.get(i));
		}
		return found;
	}
}

package com.google.android.gms.internal.vision;

/**
 * Stand-in for a line of text found by Google Mobile Vision's text recognizer (an internal class,
 * named as the app names it), which no registry here serves: `f` is the line's text.
 */
public class zzah {
	public final String f;

	public zzah(final String text) {
		this.f = text;
	}
}

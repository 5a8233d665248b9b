package app.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set of the app's texts and wire data, UTF-8, and small text helpers. Not final:
 * StringUtil extends it to inherit the constants.
 */
public class Encodings {

	public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

	/** The text of a char sequence, such as an input's contents; null stays null. */
	public static String cast(final CharSequence text) {
		return text == null ? null : text.toString();
	}

	/** The text of a field's value (a typed text), or null. */
	public static String cast(final Object value) {
		// A value that is not a CharSequence throws ClassCastException.
		return value == null ? null : cast((CharSequence) value);
	}

	/** True when both hold the same characters, whatever their types; two nulls are the same. */
	public static boolean sameText(final CharSequence a, final CharSequence b) {
		// Compares contents, so a String and a StringBuilder with the same characters are equal.
		return TextUtils.equals(a, b);
	}
}

package app.util;

import android.util.Log;

import java.util.Locale;

/**
 * Logging facade of a class: the messages go to the Android log under the class's simple name.
 * Format strings take {@link String#format} arguments.
 */
public final class Logger implements LogLevels {

	public enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

	public final String tag;

	public Logger(final String tag) {
		this.tag = tag;
	}

	public static Logger forClass(final Class<?> type) {
		return new Logger(type.getSimpleName());
	}

	/** Makes the class known to the log; its messages need nothing more. */
	public static void register(final Class<?> type) {
		// Writes one verbose "registered" line under the class's tag.
		forClass(type).v("registered");
	}

	public static String format(final String format, final Object... args) {
		// Without arguments the text is logged as is, so a '%' in it is not read as a format.
		if (args == null || args.length == 0) return format;
		try {
			// Locale.US keeps digits and decimal points the same on every device.
			return String.format(Locale.US, format, args);
		} catch (RuntimeException e) {
			// A format that does not match its arguments is logged raw rather than throwing.
			return format;
		}
	}

	public final void v(final String format, final Object... args) {
		Log.v(tag, format(format, args));
	}

	public final void d(final String format, final Object... args) {
		Log.d(tag, format(format, args));
	}

	public final void i(final String format, final Object... args) {
		Log.i(tag, format(format, args));
	}

	public final void w(final String format, final Object... args) {
		Log.w(tag, format(format, args));
	}

	public final void e(final String format, final Object... args) {
		Log.e(tag, format(format, args));
	}

	public final void e(final Throwable error) {
		Log.e(tag, String.valueOf(error), error);
	}

	@Override
	public final void log(final String message, final Level level) {
		switch (level) {
			// The message is passed with no arguments, so it is logged unformatted.
			case VERBOSE: v(message); break;
			case DEBUG: d(message); break;
			case INFO: i(message); break;
			case WARN: w(message); break;
			// ERROR is handled by the default branch.
			default: e(message); break;
		}
	}
}

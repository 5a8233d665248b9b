package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The gateway's date and time format, used in JSON (Calendar and ApiDate values) and in the
 * Zenbank-Timestamp header: ISO 8601 with milliseconds and the zone offset, for example
 * "2024-03-05T14:30:00.000+0200".
 */
public final class TimeFormat {

	/** Shared by format and parse, which lock on it, since SimpleDateFormat is not thread-safe. */
	public static final SimpleDateFormat DATE_FORMAT =
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

	/** The earliest time, the epoch: a cache expiry here means never loaded. */
	public static final Calendar MIN_CALENDAR = calendarAt(0L);

	/** A time long past: a cache expiry here means explicitly expired. */
	public static final Calendar EXPIRED_CALENDAR = calendarAt(1L);

	private TimeFormat() {
	}

	private static Calendar calendarAt(final long millis) {
		// A new calendar in the default zone, moved to the given instant.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar;
	}

	/** Formats the instant with the calendar's own zone offset. */
	public static String format(final Calendar calendar) {
		synchronized (DATE_FORMAT) {
			// The zone is set on every call because the shared format keeps the last zone set.
			DATE_FORMAT.setTimeZone(calendar.getTimeZone());
			return DATE_FORMAT.format(calendar.getTime());
		}
	}

	/** Parses a string in this format into a calendar of the default zone. */
	public static Calendar parse(final String text) throws ParseException {
		// The offset in the text is applied, and the result is held in the default zone.
		final Calendar calendar = Calendar.getInstance();
		synchronized (DATE_FORMAT) {
			calendar.setTime(DATE_FORMAT.parse(text));
		}
		return calendar;
	}

	/** True when both calendars fall on the same day of the same year. */
	public static boolean isSameDay(final Calendar a, final Calendar b) {
		// Fields are read in each calendar's own zone, so two calendars in different zones may
		// differ on the same instant.
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}

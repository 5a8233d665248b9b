package app.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A date and time as the gateway sends it: a mutable wrapper around a Calendar. Gson reads and
 * writes it as a {@link app.util.TimeFormat} string (NedbankJson's ZenCalendarJsonConverter).
 * Months are 0-based, as in Calendar.
 */
public final class ApiDate implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public final Calendar calendar;

	public ApiDate(final Calendar calendar) {
		// The calendar given is held, not copied, so changes on either side show on the other.
		// fromCalendar copies it.
		this.calendar = calendar;
	}

	/** The current date and time. */
	public static ApiDate now() {
		return new ApiDate(Calendar.getInstance());
	}

	/** The current date, with the time of day cleared. */
	public static ApiDate today() {
		final ApiDate date = now();
		date.normalize();
		return date;
	}

	/**
	 * Wraps a copy of the calendar, so later changes to either side do not reach the other; no
	 * calendar gives no date.
	 */
	public static ApiDate fromCalendar(final Calendar calendar) {
		return calendar == null ? null : new ApiDate((Calendar) calendar.clone());
	}

	@Override
	public ApiDate clone() {
		// The Calendar is copied too, so the clone can change without touching this date.
		return fromCalendar(calendar);
	}

	/** Clears the time of day, leaving midnight of the same date. */
	public void normalize() {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/** Sets the date and keeps the time of day; the month is 0-based. */
	public void setDate(final int year, final int month, final int day) {
		// Calendar is lenient by default, so day 31 in month 1 rolls over into March.
		calendar.set(year, month, day);
	}

	public void addDays(final int days) {
		// A negative count goes back, and month and year ends roll over.
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public void addMonths(final int months) {
		calendar.add(Calendar.MONTH, months);
	}

	/** The day of the month, from 1. */
	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/** The month, from 0 for January. */
	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * Compares the dates only, not the times of day: negative when this date is earlier than the
	 * other, 0 on the same day, positive when later.
	 */
	public int compareDate(final ApiDate other) {
		// The year is compared first, so the month and the day matter only within the same year.
		// The other date must not be null.
		int diff = getYear() - other.getYear();
		if (diff == 0) diff = getMonth() - other.getMonth();
		if (diff == 0) diff = getDay() - other.getDay();
		// Only -1, 0 or 1 is returned.
		return Integer.signum(diff);
	}

	/** True when the other date falls on the same day; false for null. */
	public boolean isSameDate(final ApiDate other) {
		return other != null && compareDate(other) == 0;
	}
}

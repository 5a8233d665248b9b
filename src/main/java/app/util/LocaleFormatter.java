package app.util;

import app.model.ApiDate;
import app.model.Country;
import app.resources.ResourceProvider;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats amounts and dates for the country's locale. Subclasses (NedbankFormatter,
 * MoneyFormatter) set the app's own separators and date layout.
 */
public class LocaleFormatter {

	/** The texts this formatter was made for; null for a formatter made without them. */
	public final ResourceProvider resources;

	public final Locale locale;

	/** The number symbols of the locale; subclasses may change the separators. */
	public final DecimalFormatSymbols symbols;

	/** Date patterns of the locale, made on first use by whoever needs them. */
	public DatePatterns datePatterns;

	/** Without a country the device's locale is used. */
	public LocaleFormatter(final ResourceProvider resources, final Country country) {
		this.resources = resources;
		this.locale = country == null ? Locale.getDefault() : country.getLocale();
		this.symbols = DecimalFormatSymbols.getInstance(locale);
	}

	/**
	 * The DecimalFormat pattern for a number of decimal places: grouped digits, then exactly that
	 * many decimals, e.g. "#,##0.00" for 2; none for 0 or fewer.
	 */
	public String getPattern(final int decimalPlaces) {
		// For example, 3 gives "#,##0.000"; grouping and decimal characters come from symbols.
		final StringBuilder pattern = new StringBuilder("#,##0");
		if (decimalPlaces > 0) {
			pattern.append('.');
			for (int i = 0; i < decimalPlaces; i++) {
				pattern.append('0');
			}
		}
		return pattern.toString();
	}

	/** The amount with grouping and the given number of decimal places; null gives "". */
	public String formatAmount(final int decimalPlaces, final BigDecimal amount) {
		if (amount == null) return "";
		// With English symbols, 2 places and 1234.5, this gives "1,234.50"; extra decimals are
		// rounded half-even, DecimalFormat's default.
		return new DecimalFormat(getPattern(decimalPlaces), symbols).format(amount);
	}

	/** The date in the medium style of this formatter's locale; null gives null. */
	public String formatDate(final ApiDate date) {
		return formatDate(date, locale);
	}

	/** The date in the medium style of the given locale, e.g. "5 Mar 2024"; null gives null. */
	public String formatDate(final ApiDate date, final Locale locale) {
		if (date == null) return null;
		final DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
		// The calendar's own zone is used, so a date near midnight does not move to another day in
		// the device's zone.
		format.setTimeZone(date.calendar.getTimeZone());
		return format.format(date.calendar.getTime());
	}

	/** The date with a SimpleDateFormat pattern in the locale, e.g. "MMMM yyyy"; null gives null. */
	public String formatDate(final ApiDate date, final String pattern) {
		if (date == null) return null;
		// Month and day names follow the formatter's locale.
		final SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
		format.setTimeZone(date.calendar.getTimeZone());
		return format.format(date.calendar.getTime());
	}

	/** The date patterns of a locale. */
	public static final class DatePatterns {

		/** The locale's short date pattern, e.g. "dd/MM/yyyy". */
		public final String datePattern;

		public DatePatterns(final Locale locale) {
			final DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
			// The fallback is used when the locale's format is not a SimpleDateFormat and has no
			// pattern to read.
			this.datePattern = format instanceof SimpleDateFormat
					? ((SimpleDateFormat) format).toPattern() : "dd/MM/yyyy";
		}
	}
}

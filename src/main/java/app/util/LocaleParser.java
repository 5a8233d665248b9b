package app.util;

import app.model.Country;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Reads numbers typed in the country's locale, with the symbols a subclass chooses.
 */
public class LocaleParser {

	public final DecimalFormatSymbols symbols;

	public LocaleParser(final Country country) {
		this.symbols = createFormatSymbols(country);
	}

	/** The symbols of the country's locale, or of the device's without a country. */
	public DecimalFormatSymbols createFormatSymbols(final Country country) {
		return DecimalFormatSymbols.getInstance(country == null ? Locale.getDefault() : country.getLocale());
	}

	/**
	 * The number in the text, which may contain group separators; spaces are ignored. Text that is
	 * not wholly a number throws ConversionException.
	 */
	public BigDecimal parse(final String text) {
		// When parsing, the pattern accepts any number of decimals.
		final DecimalFormat format = new DecimalFormat("#,##0.#", symbols);
		format.setParseBigDecimal(true);
		// Null becomes "", which fails below. No-break spaces are removed too, since some locales
		// group digits with them.
		final String trimmed = text == null ? "" : text.replace(" ", "").replace("\u00A0", "");
		final ParsePosition position = new ParsePosition(0);
		// BigDecimal keeps the typed decimals exactly, with no double rounding.
		final BigDecimal value = (BigDecimal) format.parse(trimmed, position);
		// Without the index check, "12abc" would parse as 12.
		if (value == null || position.getIndex() != trimmed.length()) {
			throw new ConversionException("not a number: " + text);
		}
		return value;
	}

	/** A text that is not a number. */
	public static final class ConversionException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public ConversionException(final String message) {
			super(message);
		}
	}
}

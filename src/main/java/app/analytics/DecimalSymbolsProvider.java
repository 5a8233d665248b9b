package app.analytics;

import app.model.Country;

import app.util.LocaleParser;

import java.text.DecimalFormatSymbols;

/**
 * Provides the format symbols used for amount formatting, based on the locale of the given country
 */
public final class DecimalSymbolsProvider extends LocaleParser {

    public DecimalSymbolsProvider(Country country) {
        super(country);
    }

    @Override
    public final DecimalFormatSymbols createFormatSymbols(Country country) {
        // Keeps the country locale's other symbols but always groups with a space and uses a dot
        // as the decimal separator.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(country.getLocale());

        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');

        return symbols;
    }
}

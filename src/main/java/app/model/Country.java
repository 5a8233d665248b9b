/*
 * Supported countries, each with a lookup code, a locale language and a country code, used to
 * build locales, Accept-Language values and localized names.
 */
package app.model;

import android.text.TextUtils;

import app.context.ActivityContext;

import java.util.Locale;

import app.resources3.LocalizedItem;

public enum Country implements LocalizedItem {
    LESOTHO("LS", "en", "LS"),
    MALAWI("MW", "en", "MW"),
    NAMIBIA("NA", "en", "NA"),
    SWAZILAND("SZ", "en", "SZ"),
    ZIMBABWE("ZW", "en", "ZW");

    private final String languageCode;
    private final String localeCode;
    private final String countryCode;

    Country(String languageCode, String localeCode, String countryCode) {
        this.languageCode = languageCode;
        this.localeCode = localeCode;
        this.countryCode = countryCode;
    }

    /**
     * Linear scan against languageCode; "NA" gives NAMIBIA, and an unknown or null code gives
     * null.
     */
    public static Country languageForCode(String languageCode) {
        for (Country available : Country.values()) {
            if (available.languageCode.equals(languageCode)) {
                return available;
            }
        }
        return null;
    }

    public String getAcceptLanguage() {
        // For NAMIBIA this yields "en-NA".
        return localeCode + "-" + countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Locale getLocale() {
        // Falls back to a language-only Locale when countryCode is empty; every constant here sets
        // one, so all take the two-part form.
        return TextUtils.isEmpty(countryCode) ? new Locale(localeCode) : new Locale(localeCode, countryCode);
    }

    @Override
    public String toLocalizedString(ActivityContext c) {
        // The string key is the lower-cased constant name, such as "lesotho"; Locale.ROOT keeps
        // that key the same on any device locale.
        return c.session.getString(name().toLowerCase(Locale.ROOT));
    }
}

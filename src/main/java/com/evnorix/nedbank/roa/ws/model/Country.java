/*
 * Fixed set of countries, each with a two-letter code and a currency code. Lookup is by code, and
 * the flag drawable name and localized label are both built from the lowercased constant name.
 */
package com.evnorix.nedbank.roa.ws.model;

import app.context.ActivityContext;

import app.model.LogoProvider;

import java.util.Locale;

public enum Country
implements LogoProvider
{
    LESOTHO("LS", "LSL"),
    NAMIBIA("NA", "NAD"),
    SWAZILAND("SZ", "SZL")
    ;

    private final String code;
    private final String currency;

    Country(String code, String currency)
    {
        this.code     = code;
        this.currency = currency;
    }

    /**
     * Matches on exact, case-sensitive equality with code. It returns null when nothing matches,
     * including when code is null.
     */
    public static Country getCountryByCode(String code)
    {
        for (Country usageType : values())
            if (usageType.code.equals(code))
                return usageType;

        return null;
    }

    public final String getCode() { return this.code; }
    public final String getCurrency() { return this.currency; }

    /**
     * For example, NAMIBIA gives "ic_flag_namibia".
     */
    @Override
    public final  String getLogo() { return "ic_flag_" + this.name().toLowerCase(Locale.ROOT); }

    /**
     * Resolves the label from session strings, for example "activation.select_country.lesotho" for
     * LESOTHO.
     */
    @Override public final String toLocalizedString(ActivityContext context) { return context.withSession(null).session.getString("activation.select_country." + this.name().toLowerCase(Locale.ROOT)); }
}

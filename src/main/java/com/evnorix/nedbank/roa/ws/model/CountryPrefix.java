/*
 * Phone-number country prefixes, each tied to a short code, with OTHER as a catch-all whose code
 * is empty. Codes map back to constants, and the display name, dialing prefix and label come from
 * resource strings keyed by the lowercased code. OTHER is handled separately in each method that
 * returns text.
 */
package com.evnorix.nedbank.roa.ws.model;

import android.text.TextUtils;

import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.context.ActivityContext;
import app.context.ServiceContext;

import app.model.LogoProvider;

import java.util.Locale;

public enum CountryPrefix
implements LogoProvider
{
    LESOTHO("LS"),
    NAMIBIA("NA"),
    SWAZILAND("SZ"),
    SOUTH_AFRICA("SA"),
    OTHER("");

    /**
     * Matching ignores case, so "sa" finds SOUTH_AFRICA. Null or empty input returns null before
     * the loop runs, so OTHER is never returned here.
     */
    public static CountryPrefix getPrefixByCode(String countryCode)
    {
        if (TextUtils.isEmpty(countryCode))
            return null;

        for (CountryPrefix countryPrefix : CountryPrefix.values())
            if (countryPrefix.code.equalsIgnoreCase(countryCode))
                return countryPrefix;

        return null;
    }

    /**
     * Reads the country code from the client info in the profile store's current state. The result
     * is null when that code is empty or unknown.
     */
    public static CountryPrefix getUserPrefix(SessionController config)
    {
        return getPrefixByCode(config.profileStore.state.getValue().getClientInfo().getCountryCode());
    }

    private final String code;

    CountryPrefix(String code)
    {
        this.code = code;
    }

    public final  String getCode() { return this.code; }
 /**
  * The key is "general." plus the lowercased code, for example "general.na" for NAMIBIA.
  */
 public final String getName(ActivityContext context) { return context.withSession(null).session.getString("general." + this.code.toLowerCase()); }
 /**
  * OTHER has no prefix key and gets an empty string. The others read, for example,
  * "general.prefix.sz" for SWAZILAND.
  */
 public final String getPrefix(ServiceContext serviceContext) {
        if (OTHER.equals(this)) return "";
        return serviceContext.resource.getString("general.prefix." + this.code.toLowerCase()); }

    /**
     * Gets all supported country prefixes, in the "+" and the "00" variant.
     * @return all supported prefixes
     */
    public final String[] getSupportedPrefixes()
    {
        // The two entries are the "+" form and the "00" form. OTHER falls into the default case
        // and gets two empty strings.
        switch(this)
        {
            case SWAZILAND:
                return new String[]{"+268", "00268"};
            case SOUTH_AFRICA:
                return new String[]{"+27", "0027"};
            case LESOTHO:
                return new String[]{"+266", "00266"};
            case NAMIBIA:
                return new String[]{"+264", "00264"};
            default:
                return new String[]{"", ""};
        }
    }

    @Override
    public final String getLogo()
    {
        return "ic_flag_" + this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public final String toLocalizedString(ActivityContext context)
    {
        // OTHER shows only "general.other". The others show the name followed by the prefix run
        // through MoneyFormatter.parenthesize.
        return OTHER.equals(this) ? context.session.getString("general.other") : getName(context) + " " + MoneyFormatter.parenthesize(getPrefix(context.getServiceContext()));
    }
}

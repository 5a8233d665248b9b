/*
 * A Gson-mapped country holding a name, a code, a CMA flag and a map of currencies. Its code is
 * the identifier used by indexed collections such as CountryList, while its name drives search,
 * lookup by name and display.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;
import app.collection.Identifiable;
import app.resources3.LocalizedItem;

public final class Country implements Identifiable<String>, LocalizedItem
{
    /**
     * Boxed so a value missing from the JSON stays null; isCma reads null as false.
     */
    @SerializedName("isCma")
    private Boolean isCma;

    @SerializedName("countryName")
    private String countryName;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("currencies")
    private CountryCurrencyMap currencies;

    /**
     * Case-insensitive substring match on the name using the default locale; a country without a
     * name never matches.
     */
    public final boolean matchesQuery(String searchText)
    {
        String query = searchText.toLowerCase();
        return countryName != null && countryName.toLowerCase().contains(query);
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getCountryName()
    {
        return countryName;
    }

    /**
     * Creates and keeps an empty map when the payload had none, so CountryList.filterByCurrency
     * can query every country without a null check.
     */
    public final CountryCurrencyMap getCurrencies() {
        if(currencies==null)
            currencies = new CountryCurrencyMap();
        return currencies;
    }

    public final boolean isCma() {
        return Boolean.TRUE.equals(isCma);
    }

    @Override
    public final String toLocalizedString(ActivityContext ctx)
    {
        return countryName;
    }

    /**
     * The country code is the key IndexedCollection lookups use to find this country.
     */
    @Override
    public final String getId()
    {
        return countryCode;
    }
}

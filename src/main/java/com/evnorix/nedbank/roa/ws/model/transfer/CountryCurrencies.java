/*
 * A Gson-mapped link from a country value to its currency list; that country value is also the
 * identifier used for lookups.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import app.collection.Identifiable;

public final class CountryCurrencies implements Identifiable<String>
{
    @SerializedName("country")
    private String country;

    @SerializedName("currency")
    private CurrencyList currency;

    public final String getCountry()
    {
        return country;
    }

    /**
     * Replaces a missing list with an empty one and keeps it, so callers can test isEmpty without
     * first checking for null.
     */
    public final CurrencyList getCurrencies()
    {
        if(currency == null)
            currency = new CurrencyList();

        return currency;
    }

    @Override
    public final String getId()
    {
        return country;
    }
}

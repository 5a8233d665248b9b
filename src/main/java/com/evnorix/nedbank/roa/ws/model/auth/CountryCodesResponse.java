package com.evnorix.nedbank.roa.ws.model.auth;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An object model class for holding a list of country codes
 */
public class CountryCodesResponse
{
    @SerializedName("countryCodes")
    private List<String> countryCodes;

    /**
     * Null when the response has no "countryCodes" field.
     */
    public List<String> getCountryCodes() { return this.countryCodes; }
}

/*
 * A serializable pairing, read from JSON, of a country code with its bank list. getBanks returns
 * the field as it is, so it is null when the payload has no banks.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.BankList;

public final class CountryBanks implements Serializable
{
    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("banks")
    private BankList banks;

    public final BankList getBanks()
    {
        return banks;
    }

    public final String getCountryCode()
    {
        return countryCode;
    }
}

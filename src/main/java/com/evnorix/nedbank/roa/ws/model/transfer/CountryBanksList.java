package com.evnorix.nedbank.roa.ws.model.transfer;

import java.util.ArrayList;

import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.BankList;

public class CountryBanksList extends ArrayList<CountryBanks>
{
    /**
     * Linear search for the first entry whose code equals the argument, ignoring case; returns
     * that entry's banks, or null when no entry matches.
     */
    public BankList getBanksPerCountry(String countryCode){
        for(CountryBanks countryBanks : this){
            if(countryBanks.getCountryCode().equalsIgnoreCase(countryCode)) {
                return countryBanks.getBanks();
            }
        }
        return null;

    }
}

/*
 * An indexed collection of CountryCurrencies keyed by their country value.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import java.util.Collection;

import app.collection.IndexedCollection;

public final class CountryCurrencyMap extends IndexedCollection<String, CountryCurrencies>
{
    /**
     * Looks the key up with findById and returns that entry's currencies, or a new empty list when
     * nothing is found, so the result is never null.
     */
    public final CurrencyList getCurrencies(String iso)
    {
        CountryCurrencies cc = findById(iso);

        return cc!=null ? cc.getCurrencies() : new CurrencyList();
    }

    public CountryCurrencyMap() {}

    public CountryCurrencyMap(Collection<? extends CountryCurrencies> c)
    {
        super(c);
    }
}

/*
 * An indexed collection of countries keyed by country code, with search, lookup by name, filtering
 * by currency and sorting by name. Every query method returns a new CountryList and leaves this
 * one unchanged, so calls can be chained, for example filterByCurrency followed by sortByName.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import java.util.Collection;
import java.util.Collections;

import app.collection.IndexedCollection;
import app.collection.FilterableList;

public final class CountryList extends IndexedCollection<String, Country> implements FilterableList<CountryList>
{
    /**
     * Public entry to the same ordering that sortByName uses.
     */
    public static int compareByName(Country c1, Country c2)
    {
        return compareNamesIgnoreCase(c1, c2);
    }

    /**
     * Compares lowercased names using the default locale; when either name is null the result is
     * -1 whichever argument is null.
     */
    private static int compareNamesIgnoreCase(Country c1, Country c2)
    {
        return
            c1.getCountryName()!=null && c2.getCountryName()!=null ?
            c1.getCountryName().toLowerCase().compareTo(c2.getCountryName().toLowerCase()) :
            -1;
    }

    @Override
    public final CountryList filterByQuery(String searchText)
    {
        CountryList countries = new CountryList();

        for (Country country : this)
            if (country.matchesQuery(searchText))
                countries.add(country);

        return countries;
    }

    /**
     * Returns the first country whose name equals the argument ignoring case, or null when none
     * matches or the argument is null.
     */
    public final Country findByName(String countryName)
    {
        for (Country cc : this)
            if (countryName!=null && countryName.equalsIgnoreCase(cc.getCountryName()))
                return cc;

        return null;
    }

    /**
     * Keeps a country when its currency map has a non-empty list under the given key; a country
     * with no such entry is dropped, because the map returns an empty list for it.
     */
    public final CountryList filterByCurrency(String currency)
    {
        CountryList cl=new CountryList();
        for (Country c1:this){
            CurrencyList cc=c1.getCurrencies().getCurrencies(currency);
            if (!cc.isEmpty())
                cl.add(c1);
        }
        return cl;
    }

    /**
     * Sorts a copy, so this list keeps its order.
     */
    public final CountryList sortByName()
    {
        CountryList countryList = new CountryList(this);
        Collections.sort(countryList, CountryList::compareNamesIgnoreCase);
        return countryList;
    }

    public CountryList() {}

    public CountryList(Collection<? extends Country> c)
    {
        super(c);
    }
}

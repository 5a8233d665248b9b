/*
 * A list of currency strings with a case-insensitive ordering and a substring search, each
 * returning a new list.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import app.collection.FilterableList;

public class CurrencyList extends ArrayList<String> implements FilterableList<CurrencyList>
{
    public static int compareByName(String currencyA,String currencyB)
    {
        return compareNamesIgnoreCase(currencyA,currencyB);
    }

    /**
     * Compares the strings lowercased with the root locale; a null on either side gives -1.
     * Example: "usd" against "EUR" compares "usd" with "eur", which is positive, so EUR sorts
     * first.
     */
    private static int compareNamesIgnoreCase(String currencyA,String currencyB)
    {
        return currencyA!=null && currencyB!=null ?
                currencyA.toLowerCase(Locale.ROOT).compareTo(currencyB.toLowerCase(Locale.ROOT)) : -1;
    }

    /**
     * Sorts a copy, so the receiver keeps its order.
     */
    public CurrencyList sortByName()
    {
        CurrencyList currencies = new CurrencyList(this);
        Collections.sort(currencies, CurrencyList::compareNamesIgnoreCase);

        return currencies;
    }

    public CurrencyList(){}

    public CurrencyList(@NonNull Collection<? extends String> c) {
        super(c);
    }

    /**
     * Lowercases the search text once, then keeps the non-null entries that contain it; for
     * example "ur" keeps "EUR" but not "USD". The search text must be non-null.
     */
    @Override
    public CurrencyList filterByQuery(String searchText) {
        CurrencyList currencies = new CurrencyList();
        searchText=searchText.toLowerCase(Locale.ROOT);
        for(String cc : this){
            if (cc!=null && cc.toLowerCase(Locale.ROOT).contains(searchText))
                currencies.add(cc);
        }
        return currencies;
    }
}

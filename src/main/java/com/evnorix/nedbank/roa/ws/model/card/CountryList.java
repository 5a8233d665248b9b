/*
 * Holds card-package Country items in an IndexedCollection keyed by String. It can filter them by
 * name query into a new list or return a sorted copy, leaving its own contents and order
 * unchanged.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.huawei.hms.locationSdk.x1_2;

import app.collection.IndexedCollection;

import app.collection.FilterableList;

import java.util.Collection;
import java.util.Collections;

public class CountryList extends IndexedCollection<String, Country> implements FilterableList<CountryList> {
    /**
     * When both names are present, compares them lower-cased, so "Spain" against "france" compares
     * "spain" with "france" and gives a positive result.
     */
    public static int compareByName(Country left, Country right) {
        return compareNamesIgnoreCase(left, right);
    }

    private static int compareNamesIgnoreCase(Country left, Country right) {
        return left.getName() != null
                && right.getName() != null
                ? left.getName().toLowerCase().compareTo(right.getName().toLowerCase())
                : -1;
    }
    public CountryList() {
    }

    public CountryList(int capacity) {
        super(capacity);
    }

    public CountryList(Collection<? extends Country> c) {
        super(c);
    }

    public CountryList(Country... countries) {
        super(countries);
    }

    @Override
    public CountryList filterByQuery(String query) {
        // A fresh list, filled in this list's order with each country whose name contains the
        // query; query must not be null, since Country.matchesQuery lower-cases it.
        final CountryList copy = new CountryList();

        for (Country country : this) {
            if (country.matchesQuery(query)) {
                copy.add(country);
            }
        }

        return copy;
    }

    public CountryList sortByName() {
        // Copies this list and sorts only the copy with new x1_2(3), so this list keeps its own
        // order.
        final CountryList copy = new CountryList(this);
        Collections.sort(copy, new x1_2(3));
        return copy;
    }
}

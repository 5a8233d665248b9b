/*
 * Base for beneficiary collections indexed by String key. It adds a case-insensitive name order, a
 * sorted copy, and a query filter that each subclass must supply. SortingComparator in mode 0
 * routes back to compareByName here, and getSortedByName relies on that.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import app.collection.IndexedCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.collection.FilterableList;

public abstract class AbstractBeneficiaryCollection<T extends AbstractBeneficiaryCollection>
        extends IndexedCollection<String, Beneficiary>
        implements FilterableList {

    public AbstractBeneficiaryCollection() {
        super();
    }

    public AbstractBeneficiaryCollection(Collection<? extends Beneficiary> collection) {
        super(collection);
    }

    /**
     * Public entry point that SortingComparator calls in mode 0. For example, "alice" against
     * "Bob" compares "alice" with "bob" and gives a negative value, so alice sorts first.
     */
    public static int compareByName(Beneficiary obj1, Beneficiary obj2) {
        return compareByNameLowerCase(obj1, obj2);
    }

    /**
     * Compares names ignoring case. Entries with a null name sort after named entries and are
     * equal to each other.
     */
    private static int compareByNameLowerCase(Beneficiary obj1, Beneficiary obj2) {
        final String name1 = obj1.getName();
        final String name2 = obj2.getName();
        if (name1 != null) {
            if (name2 != null) {
                return name1.toLowerCase().compareTo(name2.toLowerCase());
            }
            return -1;
        }
        return name2 == null ? 0 : 1;
    }

    /**
     * Sorts a new ArrayList copy, so the collection's own order is left unchanged. Each call
     * returns a fresh list.
     */
    public List<Beneficiary> getSortedByName() {
        List<Beneficiary> list = new ArrayList<>(this);
        Collections.sort(list, new SortingComparator(0));
        return list;
    }

    @Override
    public abstract Object filterByQuery(String query);
}

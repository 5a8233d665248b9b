/*
 * Keeps beneficiaries in an IndexedCollection keyed by Long and adds a query filter and a name
 * sort. Each returns a new BeneficiaryMap and leaves this one as it is. Filtering calls
 * Beneficiary.matchesQuery on each entry, and sorting copies the entries and orders them with
 * compareNames.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import app.collection.FilterableList;

import app.collection.IndexedCollection;

import java.util.Collection;
import java.util.Collections;

public final class BeneficiaryMap extends IndexedCollection<Long,Beneficiary> implements FilterableList<BeneficiaryMap> {

    public BeneficiaryMap() {
    }

    public BeneficiaryMap(int initialCapacity) {
        super(initialCapacity);
    }

    public BeneficiaryMap(Beneficiary... array) {
        super(array);
    }

    public BeneficiaryMap(Collection<? extends Beneficiary> c) {
        super(c);
    }

    @Override
    public final BeneficiaryMap filterByQuery(String query) {
        BeneficiaryMap result = new BeneficiaryMap();
        for (Beneficiary i : this) {
            if (i.matchesQuery(query)) {
                result.add(i);
            }
        }
        return result;
    }

    public final BeneficiaryMap sortByName() {
        BeneficiaryMap result = new BeneficiaryMap(this);
        // Example: "bob", null and "Alice" come out as "Alice", "bob", null, because names are
        // compared lowercased and null names go last.
        Collections.sort(result, BeneficiaryMap::compareByName);
        return result;
    }

    private static int compareByName(Beneficiary beneficiary, Beneficiary beneficiary2) {
        return compareNames(beneficiary, beneficiary2);
    }

    /**
     * Entries with a null name sort after named entries and are equal to each other.
     */
    private static int compareNames(Beneficiary beneficiary, Beneficiary beneficiary2) {
        if (beneficiary.name == null || beneficiary2.name == null) {
            return beneficiary.name != null ? -1 : beneficiary2.name == null ? 0 : 1;
        }
        // Because both sides are lowercased, "alice" and "ALICE" compare as 0, and the stable
        // Collections.sort keeps them in their earlier order.
        return beneficiary.name.toLowerCase().compareTo(beneficiary2.name.toLowerCase());
    }

}

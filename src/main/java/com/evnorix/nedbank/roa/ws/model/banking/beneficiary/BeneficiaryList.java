/*
 * Filters a list of Beneficiary items by international flag, by search query or by leaving out
 * entries already selected, building new BeneficiaryList instances in the original order and never
 * changing the source list.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import java.util.ArrayList;
import java.util.Collection;

public class BeneficiaryList extends AbstractBeneficiaryCollection<BeneficiaryList> {
    public BeneficiaryList() {}

    public BeneficiaryList(Collection<? extends Beneficiary> c) {
        super(c);
    }

    public BeneficiaryList filter(boolean international) {
        BeneficiaryList filtered = new BeneficiaryList();

        for (Beneficiary beneficiary : this) {
            if (beneficiary.isInternational() == international) {
                filtered.add(beneficiary);
            }
        }

        return filtered;
    }

    @Override
    public BeneficiaryList filterByQuery(String query) {
        final BeneficiaryList copy = new BeneficiaryList();

        for (Beneficiary beneficiary : this) {
            if (beneficiary.matchesQuery(query)) {
                copy.add(beneficiary);
            }
        }

        return copy;
    }

    public BeneficiaryList filterSelected(ArrayList<Beneficiary> selected) {
        if (selected == null) {
            // A null selection returns this same list rather than a copy, so changes made to the
            // result also change the original.
            return this;
        }

        final BeneficiaryList copy = new BeneficiaryList();

        for (Beneficiary beneficiary : this) {
            // contains compares with equals, so exclusion follows Beneficiary's definition of
            // equality.
            if (!selected.contains(beneficiary)) {
                copy.add(beneficiary);
            }
        }
        return copy;
    }
}

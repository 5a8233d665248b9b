/*
 * Picks the ordering by mode: 0 orders beneficiaries by name, 1 orders countries, and any other
 * value orders banks. The Comparator is raw, so each compare casts its arguments, and a mode that
 * doesn't match the element type throws ClassCastException during the sort.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryList;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.BankList;

import java.util.Comparator;

public final class SortingComparator implements Comparator {

    public final int mode;

    public SortingComparator(int mode) {
        this.mode = mode;
    }

    /**
     * AbstractBeneficiaryCollection.getSortedByName uses mode 0, which routes back to its
     * case-insensitive compareByName.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                return AbstractBeneficiaryCollection.compareByName((Beneficiary) o1, (Beneficiary) o2);
            }

            case 1: {
                return CountryList.compareByName((Country) o1, (Country) o2);
            }

            default:
                return BankList.compareByName((Bank) o1, (Bank) o2);
        }
    }
}

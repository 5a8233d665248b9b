/*
 * Holds banks and offers a lookup by code, two orderings and a name filter. getSortedBanks puts
 * the banks listed in KnownBank first, in their fixed position order, and the rest after them.
 * sortByName orders by lowercased name, and filterByQuery keeps the banks whose name contains the
 * query. Each of these returns a new list, except getSortedBanks on an empty list.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.beneficiary;

import androidx.annotation.NonNull;

import app.collection.FilterableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class BankList extends ArrayList<Bank> implements FilterableList<BankList> {

    public BankList() {
    }

    public BankList(int initialCapacity) {
        super(initialCapacity);
    }

    public BankList(@NonNull Collection<? extends Bank> c) {
        super(c);
    }

    /**
     * This is an equality test, so the first bank whose code equals the argument wins: "12" does
     * not find a bank with code "3125". A bank with a null code throws
     * NullPointerException, and null comes back when nothing matches.
     */
    public Bank getBankByCode(String code) {
        Bank bank;

        for (Iterator<Bank> i = this.iterator(); i.hasNext(); ) {
            bank = i.next();
            if (bank.getCode().equals(code)) {
                return bank;
            }
        }

        return null;
    }

    public BankList getSortedBanks() {
        if (!this.isEmpty()) {
            // Sorting a copy leaves this list in the order it arrived. The capacity is set to the
            // current size because every element is copied.
            BankList sorted = new BankList(this.size());
            sorted.addAll(this);
            // Known banks first in their fixed order, all others after them by name
            Collections.sort(sorted, (b1, b2) -> {
                Integer b1Position = KnownBank.getPosition(b1.getName());
                Integer b2Position = KnownBank.getPosition(b2.getName());

                if (b1Position == null || b2Position == null) {
                    // An unknown bank sorts after a known one. With "CAPITEC BANK" (position 2)
                    // and an unlisted bank, the unlisted bank comes later.
                    if (b1Position == null && b2Position != null) {
                        return 1;
                    }

                    if (b1Position != null) {
                        return -1;
                    }

                    // When neither bank is known, the names are compared with plain String
                    // comparison, which is case-sensitive, unlike compareByName.
                    return b1.getName().compareTo(b2.getName());
                } else {
                    // When both banks are known, "ABSA BANK" (0) goes before "FIRST NATIONAL BANK"
                    // (3).
                    return b1Position.compareTo(b2Position);
                }
            });
            return sorted;
        } else {
            // An empty list comes back as this same instance, not a copy, so changes the caller
            // makes reach this list.
            return this;
        }
    }

    public Bank getDefaultValue() {
        return null;
    }

    public BankList sortByName() {
        BankList result = new BankList(this);
        Collections.sort(result, new SortingComparator());
        return result;
    }

    @Override
    public BankList filterByQuery(String query) {
        BankList result = new BankList();
        for (Bank i : this) {
            if (i.matchesName(query)) {
                result.add(i);
            }
        }
        return result;
    }

    public static int compareByName(Bank bank, Bank bank2) {
        return bank.getName() != null && bank2.getName() != null ? bank.getName().toLowerCase().compareTo(bank2.getName().toLowerCase()) : -1;
    }

    private static class SortingComparator implements Comparator<Bank> {
        @Override
        public int compare(Bank bank, Bank bank2) {
            return compareByName(bank, bank2);
        }
    }

}

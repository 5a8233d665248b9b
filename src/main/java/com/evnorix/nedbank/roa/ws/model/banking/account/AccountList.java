/*
 * Indexed collection of accounts with String keys, which adds filtering by supported operation.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import app.collection.IndexedCollection;
import java.math.BigDecimal;
import java.util.Collection;

public final class AccountList extends IndexedCollection<String, Account> {

    public AccountList() {}

    public AccountList(Account... initialCollection) {
        super(initialCollection);
    }

    public AccountList(Collection<? extends Account> initialCollection) {
        super(initialCollection);
    }

    public AccountList(Collection<? extends Account> initialCollection, BigDecimal balance) {
        super(initialCollection);
    }

    /**
     * Keeps accounts that support at least one of the given operations, in list order and each at
     * most once. The contains check stops an account that supports two of the listed operations
     * from being added twice. Passing no operations gives an empty list.
     */
    public final AccountList filterByOperations(AccountOperation... operations) {
        AccountList filteredList = new AccountList();

        for (Account account : this) {
            for (AccountOperation op : operations) {
                if (account.supportsOperation(op) && !filteredList.contains(account)) {
                    filteredList.add(account);
                }
            }
        }

        return filteredList;
    }
}

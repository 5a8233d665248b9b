/*
 * Holds account groups in list order and flattens their accounts into one AccountList, either for
 * a single group type or for all groups.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import java.util.ArrayList;

public final class AccountGroupList extends ArrayList<AccountGroup> {
    /**
     * Filled on the first getAllAccounts call and returned as is afterwards, so groups added or
     * removed later don't show up in it.
     */
    private AccountList cachedAccounts = null;

    public AccountGroupList() {}

    public final AccountList getAccountsByGroup(AccountGroupType showAs) {
        AccountList accounts = new AccountList();

        for (AccountGroup accountGroup : this) {
            // Compared by identity, which works because group types are enum constants; a group
            // with a null type matches only a null argument.
            if (accountGroup.getAccountGroup() == showAs) {
                accounts.addAll(accountGroup.getAccounts());
            }
        }

        return accounts;
    }

    public final AccountList getAllAccounts() {
        if (cachedAccounts != null) {
            return cachedAccounts;
        }

        cachedAccounts = new AccountList();

        for (AccountGroup accountGroup : this) {
            cachedAccounts.addAll(accountGroup.getAccounts());
        }

        return cachedAccounts;
    }
}

package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;
import app.context.ActivityContext;
import app.resources3.LocalizedItem;

/**
 * Group type together with the accounts that belong to it, as delivered by the service.
 */
public final class AccountGroup implements LocalizedItem {
    @SerializedName("accountGroup")
    private AccountGroupType accountGroup;

    @SerializedName("accounts")
    private AccountList accounts;

    public AccountGroup() {}

    public AccountGroup(AccountGroupType accountGroup, AccountList accounts) {
        this.accountGroup = accountGroup;
        this.accounts = accounts;
    }

    public final AccountGroupType getAccountGroup() {
        return accountGroup;
    }

    /**
     * Copies the group type onto each account, stopping at the first account that already has one,
     * assuming the first pass tagged the whole list; a group without accounts gives an empty list.
     */
    public final AccountList getAccounts() {
        if (accounts == null) {
            return new AccountList();
        }
        for (Account account : accounts) {
            if (account.getAccountGroup() != null) {
                break;
            }

            account.setAccountGroup(accountGroup);
        }

        return accounts;
    }

    @Override
    public String toLocalizedString(ActivityContext context) {
        return accountGroup.toLocalizedString(context);
    }
}

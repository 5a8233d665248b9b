/*
 * Handles the account-group fetch started by AccountGroupsPanel. On success it stores the groups
 * in the owning controller's accountGroups value; on failure it reports the error and then sets
 * the controller's toggled state to false.
 */
package app.products;

import com.evnorix.zendroid.views.AsyncView;

import app.cache.CacheEntry;
import app.banking.account.AccountGroupsResponse;

public final class AccountGroupsCallback extends AsyncView.ServiceCallback {

    public final AccountGroupsPanel owner;

    public AccountGroupsCallback(AccountGroupsPanel g, CacheEntry entry) {

        owner = g;
        // Qualified super call that makes the panel this callback's enclosing AsyncView.
        g.super(entry);
    }

    @Override
    public final void onFailure(Exception error) {

        AccountGroupsPanel ag = owner;
        ag.owner.owner.onError(error);
        AccountGroupsPanel p = owner;
        p.owner.owner.setToggled(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object result) {

        AccountGroupsResponse response = (AccountGroupsResponse) result;
        owner.owner.owner.accountGroups.setValue(response.getAccountGroups());
    }
}

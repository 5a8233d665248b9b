/*
 * Turns the source value, a list of account groups, into one flat list in which each group is
 * followed by its own accounts.
 */
package app.accounts.ui;

import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroup;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupList;

import java.util.AbstractCollection;
import java.util.ArrayList;

import app.observable.MappedValue;
import app.observable.PersistentValue;

public final class AccountFlattener extends MappedValue {
    public AccountFlattener(PersistentValue source) {
        super(source);
    }

    @Override
    public final Object map(Object value) {
        AccountGroupList groups = (AccountGroupList) value;
        // A null group list yields null, not an empty list.
        ArrayList<Object> allItems = groups != null ? new ArrayList<>() : null;

        if (allItems != null) {
            // Order is kept: groups [A with a1, a2] and [B with b1] give A, a1, a2, B, b1.
            for (AccountGroup group : (AbstractCollection<AccountGroup>) groups) {
                allItems.add(group);
                allItems.addAll(group.getAccounts());
            }
        }
        return allItems;
    }
}

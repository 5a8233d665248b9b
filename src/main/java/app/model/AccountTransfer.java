/*
 * Immutable pairing of a count with a primary and a secondary account, filled in through the
 * mutable Builder and frozen by build().
 */
package app.model;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

public final class AccountTransfer {

    public final int count;
    public final Account primaryAccount;
    public final Account secondaryAccount;

    /**
     * Copies the builder's fields once, so changing the Builder after build() leaves this object
     * as it was; unset fields stay 0 or null.
     */
    public AccountTransfer(Builder builder) {
        count = builder.count;
        primaryAccount = builder.primaryAccount;
        secondaryAccount = builder.secondaryAccount;
    }

    public static final class Builder {
        public int count;
        public Account primaryAccount;
        public Account secondaryAccount;

        public final AccountTransfer build() {
            return new AccountTransfer(this);
        }
    }
}

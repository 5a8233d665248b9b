/*
 * Gives the kinds of destination account a transfer can go to, and a display text for each taken
 * from the session's string resources.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import app.resources3.LocalizedItem;

import app.context.ActivityContext;

import java.util.Locale;

public enum AccountType2 implements LocalizedItem {

    NEDBANK_SAVINGS,
    NEDBANK_INVESTMENT,
    NEDBANK_LOAN,
    CREDIT_CARD,
    ANOTHER_BANK,
    NEDBANK_BANK_APPROVED_BENEFICIARY;

    /**
     * Returns a new array on each call holding only two of the six constants, NEDBANK_SAVINGS and
     * ANOTHER_BANK, in that order. Callers may change the array without touching the enum.
     */
    public static AccountType2[] ngiValues()
    {
        return new AccountType2[]{
                NEDBANK_SAVINGS,
                ANOTHER_BANK};
    }

    /**
     * Builds the resource key from the constant's name, so CREDIT_CARD looks up
     * "to_account_type.credit_card". Locale.ROOT keeps the lowercasing the same on every device
     * locale, where a Turkish locale would turn the "I" in names into a dotless letter and miss
     * the key.
     */
    @Override
    public final String toLocalizedString(ActivityContext activityContext) {
        return activityContext.session.getString("to_account_type." + name().toLowerCase(Locale.ROOT));
    }
}

/*
 * Sort choices for an account list, each with a localized label and a short range text returned as
 * its logo.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;
import app.model.LogoProvider;

public enum AccountOrder implements LocalizedItem, LogoProvider {
    ACCOUNT_NAME_ASC,
    ACCOUNT_NAME_DESC,
    ACCOUNT_NUMBER_ASC,
    ACCOUNT_NUMBER_DESC;

    @Override
    public String toLocalizedString(ActivityContext context) {
        // Builds the key by lowercasing the name and dropping "account_", e.g. ACCOUNT_NUMBER_DESC
        // gives accounts.order.number_desc; unlike AccountGroupType, the lowercasing here uses the
        // default locale.
        return context.withSession(null).session.getString("accounts.order." + name().toLowerCase().replace("account_", ""));
    }

    @Override
    public String getLogo() {
        String logo;

        switch (this) {
            case ACCOUNT_NAME_ASC:
                logo = "A-Z";
                break;
            case ACCOUNT_NAME_DESC:
                logo = "Z-A";
                break;
            case ACCOUNT_NUMBER_ASC:
                logo = "0-9";
                break;
            case ACCOUNT_NUMBER_DESC:
                logo = "9-0";
                break;
            // None of the four constants reaches this branch.
            default:
                logo = null;
                break;
        }

        return logo;
    }
}

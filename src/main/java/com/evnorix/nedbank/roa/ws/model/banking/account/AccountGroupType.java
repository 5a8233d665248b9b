/*
 * Lists the account group codes and localizes each one by lowercasing its name into a key, e.g.
 * INV becomes accounts.list.type.inv, with Locale.ROOT so the device language doesn't change the
 * casing.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;

import java.util.Locale;

public enum AccountGroupType implements LocalizedItem {
    EB,
    CC,
    LO,
    INV;

    @Override
    public String toLocalizedString(ActivityContext context) {
        return context.withSession(null).session.getString("accounts.list.type." + name().toLowerCase(Locale.ROOT));
    }
}

/*
 * Purchase types whose display text is looked up in the session strings under "purchase_type_"
 * plus the lower-cased constant name, so FBE uses "purchase_type_fbe".
 */
package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

import app.context.ActivityContext;

import app.resources3.LocalizedItem;

public enum PurchaseType
        implements LocalizedItem {

    FBE,
    STANDARD;

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return context.session.getString("purchase_type_" + name().toLowerCase());
    }
}

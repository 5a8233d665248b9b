/*
 * Formats an amount label. It loads the session string for key amount_30 and replaces its
 * {{currency}} placeholder with the payment's currency symbol, localized through the owning
 * controller's locale.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.context.ActivityContext;
import localization.LocalizedString;

public final class AmountStringFormat extends LocalizedString {

    public final AmountBinding owner;

    public AmountStringFormat(AmountBinding owner, String... arguments) {
        super("amount_30", arguments);
        this.owner = owner;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return context.session.getString("amount_30").replace("{{currency}}", owner.controller.getSession().localization.getLocale().localize(owner.controller.model.payment.getCurrencySymbol()));
    }
}

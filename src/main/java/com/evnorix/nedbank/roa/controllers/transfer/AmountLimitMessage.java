/*
 * Validation error raised by the limit rule. Its localized text is the session string for its key,
 * with the {{currency}} placeholder replaced by a currency label. That label is built from the
 * transfer account's currency symbol, which is reached through the owning rule's form controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.config.SessionController;
import app.analytics.MoneyFormatter;
import app.context.ActivityContext;
import validation.ValidationException;

public final class AmountLimitMessage extends ValidationException {
    public final AmountFormController.LimitRule owner;

    public AmountLimitMessage(AmountFormController.LimitRule limitRule, String... strArr) {
        this.owner = limitRule;
        super("amount_less_than_40", strArr);
    }

    @Override
    public final String toLocalizedString(ActivityContext viewContext) {
        String message = viewContext.session.getString("amount_less_than_40");
        AmountFormController.LimitRule limitRule = this.owner;
        return message.replace("{{currency}}", limitRule.outer.getService().resource.getFormatter().currencyLabel(limitRule.outer.transferController.account.getCurrencySymbol()));
    }
}

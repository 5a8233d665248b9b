/*
 * Pairs a value kind code from EstatementFrequency with a number and renders it: a day of month as
 * the plain number, a day of week or a month through a localized key.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import app.context.ActivityContext;
import app.model.LogoProvider;

public final class EstatementValue implements LogoProvider {
    private int kind;
    private int value;

    public EstatementValue(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String toLocalizedString(ActivityContext context) {
        context.withSession(null);
        String code = "";

        // Any kind other than the three codes, NONE_CODE included, returns the empty string. For
        // example, kind MONTH_CODE with value 3 looks up estatement.add.month.value_3.
        switch (kind) {
            case EstatementFrequency.DAY_OF_MONTH_CODE:
                code = String.valueOf(value);
                break;
            case EstatementFrequency.DAY_OF_WEEK_CODE:
                code = context.session.getString("estatement.add.day_of_week.value_" + value);
                break;
            case EstatementFrequency.MONTH_CODE:
                code = context.session.getString("estatement.add.month.value_" + value);
                break;
        }

        return code;
    }
}

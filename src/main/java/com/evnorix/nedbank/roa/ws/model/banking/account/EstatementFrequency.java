/*
 * Wraps one e-statement frequency code and derives from it the kind of value that goes with it and
 * a period length. The frequency constants 1 to 7 and the kind codes 11, 22, 33 and 44 are
 * separate ranges. getValueCode maps a frequency onto a kind code, which EstatementValue then
 * switches on to render its label.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import app.context.ActivityContext;
import app.model.LogoProvider;

public final class EstatementFrequency implements LogoProvider {
    public static final int ONCE = 1;
    public static final int WEEKLY = 2;
    public static final int FORTNIGHTLY = 3;
    public static final int MONTHLY = 4;
    public static final int QUARTERLY = 5;
    public static final int HALF_YEARLY = 6;
    public static final int YEARLY = 7;

    public static final int DAY_OF_MONTH_CODE = 11;
    public static final int DAY_OF_WEEK_CODE = 22;
    public static final int MONTH_CODE = 33;
    public static final int NONE_CODE = 44;

    private int frequency;

    public EstatementFrequency(int frequency) {
        this.frequency = frequency;
    }

    public final int getFrequencyCode() {
        return frequency;
    }

    public final int getValueCode() {
        // MONTHLY pairs with a day of month, WEEKLY and FORTNIGHTLY with a day of week, and
        // QUARTERLY, HALF_YEARLY and YEARLY with a month; ONCE and any other code give NONE_CODE.
        int code = NONE_CODE;

        switch (frequency) {
            case MONTHLY:
                code = DAY_OF_MONTH_CODE;
                break;
            case WEEKLY:
            case FORTNIGHTLY:
                code = DAY_OF_WEEK_CODE;
                break;
            case QUARTERLY:
            case HALF_YEARLY:
            case YEARLY:
                code = MONTH_CODE;
                break;
        }

        return code;
    }

    /**
     * Returns 31, 7 or 12 for the same three groups as getValueCode and 0 for ONCE. Any code
     * outside 1 to 7 keeps the starting value NONE_CODE, which is 44.
     */
    public final int getPeriodLength() {
        int length = NONE_CODE;

        switch (frequency) {
            case MONTHLY:
                length = 31;
                break;
            case WEEKLY:
            case FORTNIGHTLY:
                length = 7;
                break;
            case QUARTERLY:
            case HALF_YEARLY:
            case YEARLY:
                length = 12;
                break;
            case ONCE:
                length = 0;
        }

        return length;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String toLocalizedString(ActivityContext context) {
        // The returned value is discarded, and session is read from context afterwards.
        context.withSession(null);

        // For example, MONTHLY gives the key estatement.add.frequency.value_4.
        return context.session.getString("estatement.add.frequency.value_" + frequency);
    }
}

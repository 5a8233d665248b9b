/*
 * An optional from-to date pair that renders either a generic date label or the two formatted
 * dates.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;
import app.context.ActivityContext;
import app.model.ApiDate;
import app.util.LocaleFormatter;
import app.resources3.LocalizedItem;
import payment.model.DatedTransfer;

public final class DateRange implements DatedTransfer, LocalizedItem {
    @SerializedName("from")
    private ApiDate from = null;

    @SerializedName("to")
    private ApiDate to = null;

    public ApiDate getFrom() {
        return from;
    }

    public ApiDate getTo() {
        return to;
    }

    /**
     * Empty only when both ends are null; a single set end counts as non-empty.
     */
    public boolean isEmpty() {
        return from == null && to == null;
    }

    public void clear() {
        from = null;
        to = null;
    }

    @Override
    public String toLocalizedString(ActivityContext context) {
        LocaleFormatter formatter = context.session.getFormatter();

        // An empty range shows the plain "date" string. Otherwise both ends are formatted, so a
        // range with only one end set passes a null date to formatDate.
        return isEmpty() ? context.session.getString("date")
                : formatter.formatDate(from) + " - " + formatter.formatDate(to);
    }
}

/*
 * Three charge-bearer codes whose title and description are session strings keyed by the
 * lowercased constant name.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import java.util.Locale;

import app.context.ActivityContext;
import payment.model.NamedOption;

public enum ChargeBearer implements NamedOption
{
    SHA,
    OUR,
    BEN;

    public final String getDescription(ActivityContext ctx)
    {
        return ctx.session.getString(name().toLowerCase(Locale.ROOT) + "_description");
    }

    public final String getTitle(ActivityContext ctx)
    {
        return ctx.session.getString(name().toLowerCase(Locale.ROOT));
    }

    @Override
    public final String toLocalizedString(ActivityContext ctx)
    {
        // Example: OUR looks up "our" and "our_description" and joins them as title, newline,
        // description.
        return getTitle(ctx).concat("\n").concat(getDescription(ctx));
    }
}

/*
 * Recipient kinds, each labelled by a session string keyed by its lowercased name.
 */
package com.evnorix.nedbank.roa.ws.model;

import app.context.ActivityContext;

import app.resources3.LocalizedItem;

import java.io.Serializable;
import java.util.Locale;

public enum RecipientType
implements LocalizedItem, Serializable
{
    INDIVIDUAL(),
    BUSINESS();

    @Override
    public final String toLocalizedString(ActivityContext context)
    {
        // Uses context.session directly. For example, BUSINESS reads
        // "recipient_type.option.business".
        return context.session.getString("recipient_type.option." + this.name().toLowerCase(Locale.ROOT));
    }
}

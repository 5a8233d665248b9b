/*
 * Lists the two limit directions, each shown by a session string keyed from its name.
 */
package com.evnorix.nedbank.roa.ws.model.requests;

import app.context.ActivityContext;

import app.model.LogoProvider;

import java.util.Locale;

public enum LimitChangeType implements LogoProvider {
    INCREASE, DECREASE;

    @Override
    public final String toLocalizedString(ActivityContext context) {
        // INCREASE gives "cc_limit_change.list.increase"; Locale.ROOT keeps keys the same under
        // any device locale.
        return context.withSession(null).session.getString("cc_limit_change.list." + name().toLowerCase(Locale.ROOT));
    }

    @Override
    public final String getLogo() {
        return null;
    }
}

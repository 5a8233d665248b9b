/*
 * Localized text button that differs from its parent only by reporting the type name
 * "secondary_button".
 */
package com.evnorix.nedbanklib.views;

import app.context.ActivityContext;

public final class SecondaryButton extends LocalizedTextView {
    public SecondaryButton(ActivityContext context) {
        super(context);
    }

    @Override
    public final String getTypeName() {
        return "secondary_button";
    }
}

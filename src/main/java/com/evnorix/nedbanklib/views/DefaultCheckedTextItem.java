/*
 * Concrete checked text item that adds nothing to CheckedTextItem, so it can be instantiated
 * directly.
 */
package com.evnorix.nedbanklib.views;

import app.context.ActivityContext;

public final class DefaultCheckedTextItem extends CheckedTextItem {
    public DefaultCheckedTextItem(ActivityContext context) {
        super(context);
    }
}

package com.evnorix.nedbanklib.views;

/**
 * LocalizedTextView styled under the "secondary_button" type name.
 */
public final class SecondaryButton extends LocalizedTextView {
    @Override
    public final String getTypeName() {
        return "secondary_button";
    }
}

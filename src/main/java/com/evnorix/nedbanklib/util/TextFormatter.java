package com.evnorix.nedbanklib.util;

/**
 * Text symbols shared by the screens.
 */
public final class TextFormatter {

    /**
     * One character, U+25CF, as the name says.
     */
    public static final String BLACK_CIRCLE = "\u25CF";

    private TextFormatter() {
    }
}

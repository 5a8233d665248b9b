package com.evnorix.nedbanklib.views;

/**
 * Concrete CheckedTextItem with no extra behaviour.
 */
public final class DefaultCheckedTextItem extends CheckedTextItem {
}

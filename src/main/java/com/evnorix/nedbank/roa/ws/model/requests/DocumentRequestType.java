/*
 * Wraps a document request code string; its text is looked up in the session, and it can be tested
 * for the cross-border letters case.
 */
package com.evnorix.nedbank.roa.ws.model.requests;

import app.context.ActivityContext;

import app.resources3.LocalizedItem;

import app.model.LogoProvider;

public final class DocumentRequestType implements LocalizedItem, LogoProvider {
    private final String value;

    public DocumentRequestType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Exact, case-sensitive match; a null value gives false.
     */
    public final Boolean isCrossBorderLetters() {
        return "crossBorderLetters".equals(value);
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return context.session.getString(value);
    }

    @Override
    public final String getLogo() {
        return null;
    }
}

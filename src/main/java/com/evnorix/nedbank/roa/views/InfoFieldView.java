package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ViewBuilder;

import app.config.SessionViewFactory;

/**
 * Content field whose content is plain text.
 */
public final class InfoFieldView extends ContentFieldView {
    @Override
    public final ViewBuilder createContent(SessionViewFactory sessionViewFactory) {
        return new TextBuilder(sessionViewFactory);
    }

    public final void setInfoText(String str) {
        ((TextBuilder) this.content).setTextValue(str);
    }

    protected InfoFieldView() {
        super(null);
    }
}

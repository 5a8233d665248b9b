/*
 * Content field whose content is a text view built by createContent. setInfoText casts that
 * content back to TextBuilder, so it relies on createContent having supplied it.
 */
package com.evnorix.nedbank.roa.views;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ZenView;

import app.config.SessionViewFactory;

public final class InfoFieldView extends ContentFieldView {
    @Override
    public final ZenView createContent(SessionViewFactory sessionViewFactory) {
        return new TextBuilder(sessionViewFactory);
    }

    public final void setInfoText(String str) {
        ((TextBuilder) this.content).setText(str);
    }

    public InfoFieldView(final ActivityContext context) {
        super(context);
    }
}

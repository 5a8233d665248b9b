/*
 * A vertical layout with a label placed above a given view, both at full width. The label text is
 * the session string for the label key.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;

import app.config.SessionViewFactory;

public class LabeledLayout<VIEW extends ZenView> extends VerticalLayoutBuilder {


    public LabeledLayout(SessionViewFactory config, ZenView view, String label) {
        super(config);
        // The label goes in through setLabel before the view is added, so a subclass can override
        // setLabel to build the label row differently.
        setLabel(context.withPath("label").createTextBuilder().setText(context.session.getString(label)));
        addViewFrom(view).width = -1;
    }

    /**
     * -1 is MATCH_PARENT. This runs inside the constructor, before the main view is added.
     */
    public void setLabel(TextBuilder labelView) {
        addViewFrom(labelView).width = -1;
    }

}

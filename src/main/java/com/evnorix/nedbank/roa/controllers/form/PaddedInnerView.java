/*
 * Search section nested in a BopFormController.ContentView, with its list view padded by the
 * content.padding dimension.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.controllers.SearchController;
import app.config.SessionViewFactory;

    public final class PaddedInnerView extends SearchController.SearchSection {

        public final BopFormController.ContentView outerView;

        public PaddedInnerView(BopFormController.ContentView contentView, SessionViewFactory factory) {
            // The qualified super call makes the content view the section's enclosing instance.
            contentView.super(factory);
            outerView = contentView;
            listView.setPadding(context.resources.getDimensionPixelSize("content.padding"));
        }

    }

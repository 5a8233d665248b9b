/*
 * Scrollable content screen for one transfer tab. The tab's body is built by TransferTab's static
 * buildView and added stretched to the full width. The first view factory sets up this screen, and
 * the second one builds the body.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.ScrollableContentView;
import ui.controllers.Controller;
import app.config.SessionViewFactory;

public final class TransferTabView extends ScrollableContentView {
    public final TransferFormController.TransferTab controller;

    public TransferTabView(TransferFormController.TransferTab transferTab, SessionViewFactory sessionViewFactory, Controller controller2, SessionViewFactory sessionViewFactory2) {
        super(sessionViewFactory, controller2);
        this.controller = transferTab;
        addContentItem(TransferFormController.TransferTab.buildView(transferTab, sessionViewFactory2, this.owner)).width = -1;
    }
}

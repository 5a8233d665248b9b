/*
 * Scrollable screen for a section form. Its content is the view built by createSectionView into
 * the content layout.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.ScrollableContentView;
import app.config.SessionViewFactory;
import ui.controllers.Controller;

public final class TransferSectionView extends ScrollableContentView {
    public final SectionFormController.SectionState owner;

    public TransferSectionView(SectionFormController.SectionState sectionState, SessionViewFactory sessionViewFactory, Controller controller, SessionViewFactory sessionViewFactory2) {
        super(sessionViewFactory, controller);
        this.owner = sectionState;
        // The second view factory builds the section view, and the first builds the screen; width
        // -1 is Android's MATCH_PARENT.
        addContentItem(SectionFormController.SectionState.createSectionView(this.owner, sessionViewFactory2, this.contentLayout)).width = -1;
    }
}

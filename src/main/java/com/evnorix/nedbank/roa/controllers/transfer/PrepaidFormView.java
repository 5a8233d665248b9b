/*
 * Scrollable content screen for the prepaid purchase form. The form body is built by
 * PrepaidController's static buildView, using this view's session context and owner, and is added
 * stretched to the full width.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.ScrollableContentView;
import ui.controllers.Controller;
import app.config.SessionViewFactory;

public final class PrepaidFormView extends ScrollableContentView {
    public final PrepaidPurchaseController.PrepaidController prepaidController;

    public PrepaidFormView(PrepaidPurchaseController.PrepaidController prepaidController2, SessionViewFactory sessionViewFactory, Controller controller) {
        super(sessionViewFactory, controller);
        this.prepaidController = prepaidController2;
        addContentItem(PrepaidPurchaseController.PrepaidController.buildView(prepaidController2, (SessionViewFactory) this.context, this.owner)).width = -1;
    }
}

/*
 * Success page for DraleRiaSuccessController that records a PROOF_OF_ACCOUNT_SUCCESS screen view
 * with the controller's screen data as soon as it is built.
 */
package app.draleria;

import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import app.config.SessionViewFactory;

public final class SuccessScreenView extends SuccessController.SuccessPage {
    public final DraleRiaSuccessController controller;

    public SuccessScreenView(final DraleRiaSuccessController controller, final SessionViewFactory factory) {
        controller.super(factory);

        this.controller = controller;

        controller.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.PROOF_OF_ACCOUNT_SUCCESS, controller.screenData);
    }

    @Override
    public final void addOkButton() {
        // The account detail button is added before super.addOkButton adds the standard OK button.
        addButton("account_detail_button", new com.google.android.material.textfield.c_2(24, this));

        super.addOkButton();
    }
}

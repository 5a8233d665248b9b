/*
 * Load observer for the terms text requested from the contact screen. When the load succeeds, it
 * builds a TermsScreen from the response's terms text and the contact screen's session, then
 * navigates to it.
 */
package app.more;

import app.cache.ResultHolder;
import app.tac.TacResponse;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;

public final class TacTextHandler extends ChildControllers.LoadObserver {

    public final ContactUsScreen screen;

    public TacTextHandler(ContactUsScreen contactUsScreen, ChildControllers me, ResultHolder resultHolder) {
        this.screen = contactUsScreen;
        me.super(resultHolder);
    }

    @Override
    public final void onSuccess(Object result) {
        TacResponse tacResponse = (TacResponse) result;
        ServiceTask controller = new TermsScreen(this.screen.getSessionController(), tacResponse.getTacText());
        controller.navigate(controller, 0);
    }
}

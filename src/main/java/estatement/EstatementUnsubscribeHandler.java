/*
 * On a successful response, opens the EstatementUnsubscribeScreen success page from the confirm
 * screen's controller. It passes a ConfirmToggleListener, which closes the confirm screen when the
 * page returns TRUE.
 */
package estatement;

import app.cache.ResultHolder;
import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

public final class EstatementUnsubscribeHandler extends ChildControllers.LoadObserver {
    public final EstatementConfirmScreen screen;

    @Override
    public final void onSuccess(Object obj) {
        EmptyResponse response = (EmptyResponse) obj;
        new EstatementUnsubscribeScreen(screen.getController()).load(new ConfirmToggleListener(this));
    }

    public EstatementUnsubscribeHandler(EstatementConfirmScreen estatementConfirmScreen, ChildControllers childControllers, ResultHolder holder) {
        childControllers.super(holder);
        this.screen = estatementConfirmScreen;
    }
}

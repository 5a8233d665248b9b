/*
 * Success page content for EstatementUnsubscribeScreen; it supplies fixed screen_title and
 * screen_description keys and keeps a reference to its owning screen.
 */
package estatement;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.SuccessController;

public final class EstatementUnsubscribeTexts extends SuccessController.SuccessPage {
    public final EstatementUnsubscribeScreen screen;

    public EstatementUnsubscribeTexts(EstatementUnsubscribeScreen estatementUnsubscribeScreen, SessionViewFactory factory) {
        // The qualified super call makes the given screen this page's enclosing SuccessController
        // instance.
        estatementUnsubscribeScreen.super(factory);
        this.screen = estatementUnsubscribeScreen;
    }

    @Override
    public final String getMessageKey() {
        return "screen_description";
    }

    @Override
    public final String getTitleKey() {
        return "screen_title";
    }
}

/*
 * A success page whose view is an EstatementUnsubscribeTexts built under the path estatement,
 * supplying the screen_title and screen_description keys.
 */
package estatement;

import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class EstatementUnsubscribeScreen extends SuccessController {

    public EstatementUnsubscribeScreen(SessionController controller) {
        super(controller);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory factory) {
        return new EstatementUnsubscribeTexts(this, factory.withPath("estatement"));
    }

    @Override
    public final void goBack() {
        // Going back finishes with TRUE, the value ConfirmToggleListener waits for.
        finishAndClose(Boolean.TRUE);
    }
}

/*
 * The success page opened by UnsubscribeResponseHandler. Its inner EstatementUnsubscribeView is a
 * SuccessPage under the path estatement.unsubscribe that returns the screen_title and
 * screen_description keys.
 */
package estatement;

import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class EstatementUnsubscribeScreenAlt extends SuccessController {

    public EstatementUnsubscribeScreenAlt(SessionController controller) {
        super(controller);
    }

    public final class EstatementUnsubscribeView extends SuccessController.SuccessPage {

        public EstatementUnsubscribeView(SessionViewFactory factory) {
            // Uses the factory path estatement.unsubscribe, where EstatementUnsubscribeTexts uses
            // estatement.
            super(factory.withPath("estatement.unsubscribe"));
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

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory factory) {
        return new EstatementUnsubscribeView(factory);
    }

    @Override
    public final void goBack() {
        // Finishes with Boolean.TRUE, the value CancelConfirmListener checks before it closes the
        // unsubscribe fragment.
        finishAndClose(Boolean.TRUE);
    }
}

/*
 * Success screen controller for the flow: it builds a SuccessScreenView under the proof_of_account
 * prefix and reports PROOF_OF_ACCOUNT_SUCCESS as its analytics event type. SubmitCallback starts
 * it for a result, which ConfirmResultCallback receives.
 */
package app.draleria;

import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class DraleRiaSuccessController extends SuccessController implements ProductSource {
    public DraleRiaSuccessController(final SessionController controller) {
        super(controller);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(final SessionViewFactory context) {
        return new SuccessScreenView(this, (SessionViewFactory) context.withPrefix("proof_of_account"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.PROOF_OF_ACCOUNT_SUCCESS;
    }
}

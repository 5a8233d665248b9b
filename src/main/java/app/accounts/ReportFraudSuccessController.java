/*
 * Success screen shown after a fraud report. Its page takes strings from the report_fraud scope
 * and records REPORT_FRAUD_SUCCESS when it is built. Going back finishes it with TRUE, which
 * ReportFraudAckCallback receives.
 */
package app.accounts;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

public final class ReportFraudSuccessController
extends SuccessController
implements ProductSource {

    public ReportFraudSuccessController(SessionController sessionController) {
        super(sessionController);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory sessionViewFactory) {
        return new SuccessView(this, (SessionViewFactory)sessionViewFactory.scope("report_fraud"));
    }

    @Override
    public final void goBack() {
        // Back does more than pop the screen: it returns TRUE to whatever started this controller
        // for a result.
        this.finishWithResult(Boolean.TRUE);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.REPORT_FRAUD_SUCCESS;
    }

    public final class SuccessView
    extends SuccessController.SuccessPage {

        public SuccessView(ReportFraudSuccessController reportFraudSuccessController, SessionViewFactory sessionViewFactory) {
            reportFraudSuccessController.super(sessionViewFactory);
            // Tracked when the page is constructed, with the controller's flowId.
            reportFraudSuccessController.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.REPORT_FRAUD_SUCCESS, reportFraudSuccessController.flowId);
        }
    }

}

/*
 * Observes the result of a fraud report submission. On success it starts
 * ReportFraudSuccessController for a result, and ReportFraudAckCallback then finishes the report
 * controller.
 */
package app.accounts;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

public final class ReportFraudSubmitCallback
extends ChildControllers.LoadObserver {
    public final ReportFraudController controller;

    public ReportFraudSubmitCallback(ReportFraudController reportFraudController, ChildControllers childControllers, ResultHolder resultHolder) {
        childControllers.super(resultHolder);
        this.controller = reportFraudController;
    }

    @Override
    public final void onSuccess(Object object) {
        EmptyResponse response = (EmptyResponse)object;
        // A new success controller is created for each successful submission, on the report
        // controller's session.
        new ReportFraudSuccessController(this.controller.getSession()).startForResult(new ReportFraudAckCallback(this.controller));
    }
}

/*
 * Receives the result of the fraud report success screen and finishes the ReportFraudController
 * with Boolean.TRUE.
 */
package app.accounts;

import navigation.ResultCallback;

import java.io.Serializable;

public final class ReportFraudAckCallback
extends ResultCallback {
    public final ReportFraudController controller;

    public ReportFraudAckCallback(ReportFraudController reportFraudController) {
        this.controller = reportFraudController;
    }

    @Override
    public final void onResult(Serializable serializable) {
        // The result must be a Boolean or null, or the cast throws.
        Boolean result = (Boolean)serializable;
        this.controller.finishWithResult(Boolean.TRUE);
    }
}

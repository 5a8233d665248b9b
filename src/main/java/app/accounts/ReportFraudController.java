/*
 * Holds the state of one fraud report. A ReportFraudRequest is built from the transaction details,
 * the reference, the user's phone number and email, and the flowId, then wrapped in a BeanBinding.
 * The request's comment property is bound to a text field capped at 500 characters, and
 * ReportFraudView binds its comment input to that field. The view's strings are scoped to
 * accounts.transactions.report.
 */
package app.accounts;

import app.analytics.AnalyticsTracker;
import app.banking.account.ReportFraudRequest;
import app.binding.BeanBinding;
import app.binding.TextBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.BooleanValue;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.account.TransactionDetails;
import com.evnorix.zendroid.views.Selectable;
import numberinput.InputConfig;
import numberinput.InputConfigurer;

import java.util.HashSet;

public final class ReportFraudController
extends SimpleController
implements ProductSource {
    /**
     * The request being reported; ReportFraudView reads the account number, date, amount, currency
     * symbol and description from it.
     */
    public final ReportFraudRequest account;
    public final BeanBinding<ReportFraudRequest> transactionModel;
    public final TextBinding commentField;

    public ReportFraudController(SessionController sessionController, TransactionDetails transactionDetails, String reference) {
        super(sessionController);
        // Phone number and email are read from the session's user profile once, when the
        // controller is built.
        this.account = new ReportFraudRequest(transactionDetails, reference, this.getSession().getUserProfile().getPhoneNumber(), this.getSession().getUserProfile().getEmail(), this.flowId);
        this.transactionModel = new BeanBinding<ReportFraudRequest>(this.getSession(), this.account);
        new BooleanValue();
        new HashSet();
        TextBinding textBinding = new TextBinding(){

            @Override
            public final InputConfigurer getValueType() {
                // multi-line text input without suggestions
                InputConfig inputConfig = new InputConfig(655361);
                // Caps the comment at 500 characters.
                inputConfig.addMaxLength(500);
                return inputConfig;
            }
        };
        // The text field is attached to the request's comment property through the bean binding,
        // so text typed in the view lands in the request.
        this.transactionModel.bindProperty("comment", textBinding);
        this.commentField = textBinding;
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        return new ReportFraudView(this, (SessionViewFactory)((SessionViewFactory)activityContext).scope("accounts.transactions.report"), this);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.REPORT_FRAUD;
    }

    @Override
    public final int getStage() {
        return 2;
    }
}

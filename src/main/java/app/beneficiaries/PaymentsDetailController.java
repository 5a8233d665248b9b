/*
 * A simple controller that shows the details of one payment record for a beneficiary. It builds a
 * PaymentDetailPage from the "beneficiaries.payments.detail" resource scope and passes itself as
 * both the controller and the ProductSource. It reports stage 2 and records screen views as
 * ACCOUNT_TRANSACT_DETAIL.
 */
package app.beneficiaries;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.config.SessionController;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountTransaction;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.TransferRecord;
import com.evnorix.zendroid.views.Selectable;

public final class PaymentsDetailController extends SimpleController implements ProductSource
{
    public final Beneficiary beneficiary;
    /**
     * The payment record whose details the page shows.
     */
    public final TransferRecord beneficiaryService;
    /**
     * This is not final and is not set in the constructor, so it starts as null.
     */
    public AccountTransaction account;
    
    public PaymentsDetailController(final SessionController sessionController, final Beneficiary beneficiary, final TransferRecord beneficiaryService) {
        super(sessionController);
        this.beneficiary = beneficiary;
        this.beneficiaryService = beneficiaryService;
    }
    
    @Override
    public final Selectable createView(final ActivityContext activityContext) {
        final SessionViewFactory sessionViewFactory = (SessionViewFactory)activityContext;
        // The page gets both the scoped factory and the unscoped factory. The unscoped one can
        // reach keys outside "beneficiaries.payments.detail".
        return new PaymentDetailPage(this, (SessionViewFactory)sessionViewFactory.child("beneficiaries.payments.detail"), this, sessionViewFactory);
    }
    
    @Override
    public final int getStage() {
        // The stage is fixed at 2 for this controller.
        return 2;
    }
    
    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL;
    }
}

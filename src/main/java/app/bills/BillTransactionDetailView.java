/*
 * Shows a saved bill's details as a form view of BillTransactionDetailController. The constructor
 * fills the inherited name and reference values from the bill model and logs the
 * ACCOUNT_TRANSACT_DETAIL screen. getDetailItems builds three visible rows (bill name, reference
 * and supplier) from the same model, with labels looked up through the session's strings.
 */
package app.bills;

import app.analytics.AnalyticsTracker;
import app.context.ActivityContext;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.more.AbstractFormController;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;

import java.util.Arrays;
import java.util.List;

/**
 * A view showing details for a transaction originating from my bills.
 */
public final class BillTransactionDetailView extends AbstractFormController<Bill>.FormView {
    /**
     * Kept as the concrete controller type so getDetailItems can read its Bill model.
     */
    public final BillTransactionDetailController detailController;

    /**
     * Creates a new bill transaction details view.
     *
     * @param controller       the parent controller
     * @param factory          the session's view factory
     * @param screenController the screen controller
     */
    public BillTransactionDetailView(BillTransactionDetailController controller,
            SessionViewFactory factory, BaseScreenController screenController) {
        this.detailController = controller;
        // The controller is the outer instance of the inherited FormView.
        controller.super(factory, screenController);
        // Name and reference appear both in these values and in the detail rows.
        this.nameValue.setValue(controller.model.getName());
        this.referenceValue.setValue(controller.model.getExternalReference());
        controller.getSession().getAnalytics().trackScreen(AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL, controller.contextId);
    }

    @Override
    public final List<Notice> getDetailItems() {
        BillTransactionDetailController controller = this.detailController;
        ActivityContext activityContext = this.context;
        Notice notice = new Notice(activityContext.session.getString("bill_name_label"), controller.model.getName());
        notice.visible = true;
        Notice notice2 = new Notice(activityContext.session.getString("reference_number_label"), controller.model.getExternalReference());
        notice2.visible = true;
        Notice notice3 = new Notice(activityContext.session.getString("supplier_label"), controller.model.getServiceProviderName());
        notice3.visible = true;
        // Fixed-size list in display order: name, reference, supplier.
        return Arrays.asList(new Notice[]{notice, notice2, notice3});
    }
}

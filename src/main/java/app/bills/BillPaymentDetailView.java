package app.bills;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.observable.StringValue;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import ui.details.DetailList;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A view showing you details of a bill/prepaid payment from a<br>
 * list of historic payments made to a beneficiary.
 */
public final class BillPaymentDetailView extends NavigationHeaderView<Serializable> {
    public final PrepaidPaymentDetailController controller;

    /**
     * Creates a new bill payment detail view to show details of a payment.
     *
     * @param controller       the parent controller
     * @param factory          the payment detail view factory
     * @param screenController the screen controller
     * @param factory0         the parent view factory, used for the detail list
     */
    public BillPaymentDetailView(PrepaidPaymentDetailController controller,
            SessionViewFactory factory, BaseScreenController screenController,
            SessionViewFactory factory0) {
        super(factory, screenController);
        this.controller = controller;
        toolbar.setBackVisible(true);
        StringValue title = new StringValue();
        this.setTitleValue(title);
        // The title and the statement description row both use getPaymentDescription.
        title.setValue(controller.prepaid.getPaymentDescription());
        // One padding value is used for both arguments of setPadding on the detail list.
        int paddingSmall = this.context.session.getDimension("content.padding");

        // The session formatter is assumed to be a MoneyFormatter; the cast fails otherwise.
        MoneyFormatter formatter = (MoneyFormatter) this.context.session.getFormatter();

        Notice notice = new Notice(this.context.session.getString("from_account"), controller.prepaid.getAccountNumber());
        notice.visible = true;
        Notice notice2 = new Notice(this.context.session.getString("bill_name"), controller.prepaid.getBeneficiaryName());
        notice2.visible = true;
        Notice notice3 = new Notice(this.context.session.getString("reference_number"), controller.prepaid.getExternalReference());
        notice3.visible = true;
        Notice notice4 = new Notice(this.context.session.getString("supplier"), controller.prepaid.getServiceProviderName());
        notice4.visible = true;
        Notice notice5 = new Notice(this.context.session.getString("my_statement_description"), controller.prepaid.getPaymentDescription());
        notice5.visible = true;
        // Throws NullPointerException if the payment has no payment date, because .date is read
        // directly.
        Notice notice6 = new Notice(this.context.session.getString("date"), MoneyFormatter.formatDate2(controller.prepaid.getPaymentDate()));
        notice6.visible = true;
        // The amount is formatted with the payment's own currency symbol rather than a session
        // default.
        Notice notice7 = new Notice(this.context.session.getString("amount"), formatter.formatCurrencyAmount(controller.prepaid.getCurrencySymbol(), controller.prepaid.getAmount()));
        notice7.visible = true;
        // The row order here is the order shown on screen.
        List<Notice> notices = Arrays.asList(notice, notice2, notice3, notice4, notice5, notice6, notice7);

        // The list is built from the parent factory, not the payments detail child factory passed
        // to super.
        DetailList list = new DetailList(factory0);
        list.setPadding(paddingSmall, paddingSmall);
        list.populate(notices);
        addContent(list);
        // Tracks the same screen type as the bill transaction detail.
        controller.getSession().getAnalytics().trackScreen(AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL, controller.contextId);
    }
}

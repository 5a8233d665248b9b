/*
 * Supplies the confirmation screen for adding a bill. It is bound to a NewBillController, logs the
 * ADD_BILL_CONFIRM screen when built, and lists four label/value rows from the parent's account,
 * model and service provider.
 */
package app.bills;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.model.Notice;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Confirm details view for
 * add bill.
 */
public final class AddBillConfirmView extends NewBillController.ConfirmView {

    public final NewBillController parent;

    /**
     * @param parent     the parent controller
     * @param factory    the session's view factory
     */
    public AddBillConfirmView(NewBillController parent, SessionViewFactory factory) {
        this.parent = parent;
        // The given parent controller is the outer instance for the inherited ConfirmView.
        parent.super(factory);
        parent.getSession().getAnalytics()
                .trackScreen(AnalyticsTracker.Screen.ADD_BILL_CONFIRM, parent.contextId);
    }

    /**
     * Nothing extra is added to the bar.
     */
    @Override
    public final void onPrepare(SessionViewFactory factory, VerticalLayoutBuilder barView) {
    }

    @Override
    public final ArrayList getConfirmItems(SessionViewFactory factory) {
        NewBillController c = this.parent;
        // Row order here is the display order: account holder, bill name, reference, then the
        // supplier localized through factory.
        return new ArrayList(Arrays.asList(
                new Notice("bill_details_label", c.account.getAccountHolderInformation()),
                new Notice("bill_name_label", c.model.getName()),
                new Notice("reference_number_label", c.model.getExternalReference()),
                new Notice("supplier_label", c.serviceProvider.toLocalizedString(factory))));
    }
}

/*
 * The view of the bills list screen: an add-button list view tied to its controller. When built,
 * it sets the screen title and records the bills-list screen with analytics.
 */
package app.bills;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.config.SessionController;
import app.more.ListScreen;

import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;

public final class BillsListHolder extends ListScreen<Bill, BaseBillController, BillEditController>.AddButtonView {
    public final BillsListScreen controller;

    public BillsListHolder(BillsListScreen controller, SessionViewFactory activity) {
        controller.super(activity);
        this.controller = controller;
        // The title is read from this view's context, which BillsListScreen creates as the child
        // "bills_manage_list".
        controller.title.setValue(activity.session.getString("title"));

        ((SessionController) controller.getContext()).getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.BILLS_LIST, controller.key);
    }
}

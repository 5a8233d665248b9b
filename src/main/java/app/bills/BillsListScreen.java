/*
 * The screen for managing bills. It provides a BillsFetchController for the list, a
 * BillEditController for the editor and a BillsListHolder as its view. It reports itself to
 * analytics as the bills-list screen.
 */
package app.bills;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.more.ListScreen;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.zendroid.views.Selectable;

public final class BillsListScreen extends ListScreen implements ProductSource {
    @Override
    public final SimpleController createEditController() {
        // Passes null as the second argument, so no existing bill is given to the editor.
        return new BillEditController(((SessionController) this.getContext()), null);
    }

    @Override
    public final SearchController createListController(SessionController context) {
        // The fetch controller keeps a reference back to this screen.
        return new BillsFetchController(this, context);
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        SessionViewFactory activity = (SessionViewFactory) context;
        // The view works in the child context "bills_manage_list"; a context that is not a
        // SessionViewFactory throws ClassCastException.
        return new BillsListHolder(this, (SessionViewFactory) activity.child("bills_manage_list"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.BILLS_LIST;
    }

    public BillsListScreen(SessionController context) {
        super(context);
    }
}

/*
 * Controller for the money requests list. It owns a MoneyRequestsDataObserver registered among its
 * children, and it builds a MoneyRequestsListView that shows that observer's requests view.
 */
package app.transfer.request;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;

public final class MoneyRequestsController extends SimpleController implements ProductSource
{
    public final MoneyRequestsDataObserver stateObserver;

    public MoneyRequestsController(SessionController controller)
    {
        super(controller);

        // Set in the constructor so it already exists when createView hands this controller to the
        // list view, which reads it directly.
        stateObserver = new MoneyRequestsDataObserver(getContext());
        children.addChild(stateObserver);
    }

    @Override public Selectable createView(ActivityContext va)
    {
        // Assumes the activity context is a SessionViewFactory, otherwise ClassCastException; this
        // controller is passed both as list controller and as screen controller.
        SessionViewFactory appVf = (SessionViewFactory) va;
        return new MoneyRequestsListView(this, appVf.getChild("money_requests"), this, appVf);
    }

    @Override public int getStage()
    {
        return 3;
    }

    @Override public AnalyticsTracker.Screen getEventType()
    {
        return AnalyticsTracker.Screen.MONEY_REQUESTS;
    }
}

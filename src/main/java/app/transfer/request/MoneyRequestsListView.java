/*
 * Scrollable screen for money requests. It sets the controller's title, embeds the data observer's
 * RequestsView across the whole content area and records a screen view.
 */
package app.transfer.request;

import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;

import java.io.Serializable;

public final class MoneyRequestsListView extends NavigationHeaderView<Serializable>
{
    public final MoneyRequestsController moneyRequestsController;

    public MoneyRequestsListView(MoneyRequestsController controller, SessionViewFactory appVf,
        BaseScreenController screenController, SessionViewFactory vf)
    {
        super(appVf, screenController);
        moneyRequestsController = controller;
        // The title comes from appVf, which MoneyRequestsController already scoped to
        // "money_requests".
        controller.title.setValue(appVf.session.getString("title"));

        setScrollable(true);

        MoneyRequestsDataObserver wrapper = controller.stateObserver;

        // RequestsView is an inner class of the data observer, so it is tied to the controller's
        // own observer. It reads vf's "money_requests" child, while the header uses appVf.
        LinearLayout.LayoutParams params = addContent(wrapper.new RequestsView(vf.getChild("money_requests")));
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        controller.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.MONEY_REQUESTS, controller.trackingName);
    }
}

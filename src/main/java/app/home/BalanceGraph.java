/*
 * Supplies the two views of the dashboard's consolidated ring. The centre is an amount row that
 * follows HomeController's dashboard value, and the ring itself is drawn from the controller's
 * slices value. Both values belong to HomeController, whose show sets slices before dashboard.
 */
package app.home;

import android.view.Gravity;

import app.accounts.ui.AmountRow;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.controllers.GraphPresenter;
import com.evnorix.nedbank.roa.views.dashboard.DashboardGraphView;
import com.evnorix.zendroid.views.ViewProvider;

import dashboard.ConsolidatedBalance;
import dashboard.Dashboard;

/**
 * The consolidated ring of the dashboard: a slice for what the client holds and one for what the
 * client owes, with what the client holds in its middle.
 */
public final class BalanceGraph extends GraphPresenter {
    public final HomeController home;

    public BalanceGraph(SessionController session, HomeController home) {
        super(session);
        this.home = home;
    }

    @Override
    public final GraphContainer getPrimaryGraph(SessionViewFactory factory) {
        GraphContainer centre = new GraphContainer(factory);
        final AmountRow total = new AmountRow(factory, "held");
        total.centre();
        centre.addViewFrom(total).setGravity(Gravity.CENTER);
        // Runs on each change of the dashboard value, and a null one is skipped so the row keeps
        // its last figure. Only the held (primary) balance goes in the middle, and HomeView's
        // legend shows the owed one.
        total.binding.new ValueCallback<Dashboard>(home.dashboard) {
            @Override
            public void onChanged(EventValue<Dashboard> value) {
                if (value.getValue() != null) {
                    ConsolidatedBalance balance = value.getValue().getConsolidatedBalance();
                    total.setPrimaryAmount(balance.getCurrencyCode(), balance.getPrimaryBalance());
                }
            }
        };
        return centre;
    }

    @Override
    public final ViewProvider getSecondaryGraph(SessionViewFactory factory) {
        return new DashboardGraphView(factory, home.slices);
    }
}

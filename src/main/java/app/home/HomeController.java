package app.home;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.Selectable;

import dashboard.AccountGroup;
import dashboard.ConsolidatedBalance;
import dashboard.Dashboard;

import java.util.ArrayList;

/**
 * The home tab: the client's dashboard. A ring of what the client holds against what the client
 * owes, a ring of each account group with the share of each account, and, when the client has
 * dormant accounts, the way to reactivate them.
 */
public final class HomeController extends SimpleController implements ProductSource {

    /** The dashboard, once loaded. */
    public final PersistentValue<Dashboard> dashboard = new PersistentValue<>();

    /** The slices of the consolidated ring: held and owed, in percent. */
    public final PersistentValue<ArrayList<ConsolidatedBalance.Slice>> slices = new PersistentValue<>();

    /** The ring of the consolidated balance. */
    public final BalanceGraph balanceGraph;

    /** The rings of the account groups, made when the dashboard arrives. */
    public final ArrayList<GroupGraph> groupGraphs = new ArrayList<>();

    public HomeController(SessionController session) {
        super(session);
        title.setValue(session.localization.getString("home.screen_title"));
        balanceGraph = new BalanceGraph(session, this);
        // The consolidated ring is added once and kept for the controller's whole life.
        children.addChild(balanceGraph);
        // Asks the primary cookie store for this controller's dashboard. The observer calls show
        // once it arrives.
        new DashboardLoadObserver(this, children, session.primaryCookieStore.getDashboard(uuid));
    }

    /** Shows the dashboard: the consolidated ring and a ring for each group. */
    public final void show(Dashboard loaded) {
        // The old rings leave children first, so a later dashboard leaves no rings of groups it no
        // longer has.
        for (GroupGraph graph : groupGraphs) {
            children.removeChild(graph);
        }
        groupGraphs.clear();
        // With no groups, only the consolidated ring is shown.
        if (loaded.getGroups() != null) {
            for (AccountGroup group : loaded.getGroups()) {
                GroupGraph graph = new GroupGraph(getSession(), group);
                groupGraphs.add(graph);
                children.addChild(graph);
            }
        }
        // slices and the rings come before the dashboard: HomeView rebuilds when the dashboard is
        // set, and it reads groupGraphs.
        slices.setValue(loaded.getConsolidatedBalance().getSlices());
        dashboard.setValue(loaded);
    }

    /** The client's dormant accounts, which the dashboard offers to reactivate. */
    public final AccountList getDormantAccounts() {
        // An empty list before the dashboard loads, so callers need no null check.
        return dashboard.getValue() == null ? new AccountList() : dashboard.getValue().getDormantAccounts();
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        return new HomeView(this, factory.withPath("home"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.DASHBOARD;
    }
}

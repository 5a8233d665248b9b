/*
 * Lays out the home tab's dashboard in a scroll view and rebuilds it from scratch each time the
 * controller's dashboard value changes to a non-null dashboard. build reads the controller's
 * balanceGraph and groupGraphs. HomeController.show replaces those rings before it sets the
 * dashboard, so the group sections match the dashboard just set. Each group section pairs its ring
 * with one AccountPresenter per account. The reactivate button hands the dormant list captured in
 * that build to the reactivation screen.
 */
package app.home;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.accounts.ui.AmountRow;
import app.config.SessionViewFactory;
import app.dashboard.AccountPresenter;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.ZenScrollView;

import dashboard.ConsolidatedBalance;
import dashboard.Dashboard;

import java.io.Serializable;

/**
 * The dashboard under "home": a greeting, the consolidated ring with its legend (held and owed),
 * then each account group's ring with a legend line per account, and the dormant accounts'
 * entry. It is built again each time the dashboard arrives.
 */
public final class HomeView extends NavigationHeaderView<Serializable> {
    public final HomeController controller;
    public final SessionViewFactory factory;
    /**
     * The scrolled column that build empties and fills again.
     */
    public final VerticalLayoutBuilder content;

    public HomeView(HomeController controller, SessionViewFactory factory) {
        super(factory, controller);
        this.controller = controller;
        this.factory = factory;
        ZenScrollView scroll = new ZenScrollView(factory);
        content = new VerticalLayoutBuilder(factory);
        scroll.addScrollContent(content.view).width = ViewGroup.LayoutParams.MATCH_PARENT;
        appendFill(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A null dashboard leaves the previous layout in place.
        binding.new ValueCallback<Dashboard>(controller.dashboard) {
            @Override
            public void onChanged(EventValue<Dashboard> value) {
                if (value.getValue() != null) {
                    build(value.getValue());
                }
            }
        };
    }

    /** Lays the dashboard out. */
    public final void build(Dashboard dashboard) {
        // Without clearing first, each new dashboard would append another full copy below the old
        // one.
        content.clearViews();
        int padding = getContentPadding();
        // The greeting appears only when the session has client info and that info has a welcome
        // name.
        String name = controller.getSession().getClientInfo2() == null ? null : controller.getSession().getClientInfo2().getWelcomeName();
        if (name != null) {
            StyledTextBuilder greeting = factory.createLabel();
            greeting.setFormattedText("greeting", name);
            greeting.setPadding(padding);
            content.addViewFrom(greeting);
        }

        VerticalLayoutBuilder summary = new VerticalLayoutBuilder(factory);
        summary.setBackgroundColor("green");
        summary.setPadding(padding);
        summary.setGravityValue(Gravity.CENTER_HORIZONTAL);
        // The same balance presenter makes a fresh view on every build.
        summary.addViewFrom(controller.balanceGraph.createView(factory)).setGravity(Gravity.CENTER_HORIZONTAL);
        ConsolidatedBalance balance = dashboard.getConsolidatedBalance();
        // Held uses the primary balance and owed the secondary, both in the consolidated currency
        // code.
        summary.addViewFrom(legend("held", balance.getCurrencyCode(), balance.getPrimaryBalance())).width = ViewGroup.LayoutParams.MATCH_PARENT;
        summary.addViewFrom(legend("owed", balance.getCurrencyCode(), balance.getSecondaryBalance())).width = ViewGroup.LayoutParams.MATCH_PARENT;
        content.addViewFrom(summary).width = ViewGroup.LayoutParams.MATCH_PARENT;

        for (GroupGraph graph : controller.groupGraphs) {
            VerticalLayoutBuilder group = new VerticalLayoutBuilder(factory);
            group.setBackgroundColor("green");
            group.setPadding(padding);
            group.setGravityValue(Gravity.CENTER_HORIZONTAL);
            // withPath("group") makes the title's style keys resolve under "group".
            StyledTextBuilder title = factory.withPath("group").createLabel();
            title.setText(graph.group.toLocalizedString(factory));
            title.setTextColorByName("white");
            group.addViewFrom(title).width = ViewGroup.LayoutParams.MATCH_PARENT;
            group.addViewFrom(graph.createView(factory)).setGravity(Gravity.CENTER_HORIZONTAL);
            AccountList accounts = graph.accounts.getValue();
            // Each row gets its position and the list size, e.g. three accounts give rows 0, 1 and
            // 2 of 3, so every dot takes a different shade.
            for (int i = 0; i < accounts.size(); i++) {
                AccountPresenter line = new AccountPresenter(factory, graph, accounts.get(i), i, accounts.size());
                line.nameText.setTextColorByName("white");
                line.amountText.setTextColorByName("white");
                group.addViewFrom(line).width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            ViewGroup.MarginLayoutParams groupParams = content.addViewFrom(group);
            groupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A top margin of one content padding separates each group section from the one above.
            groupParams.setMargins(0, padding, 0, 0);
        }

        // The dormant accounts, with the way to make them active again.
        final AccountList dormant = controller.getDormantAccounts();
        // getDormantAccounts gives an empty list before a dashboard is loaded, so the section then
        // stays hidden.
        if (!dormant.isEmpty()) {
            StyledTextBuilder dormantText = factory.withPath("dormant").createLabel();
            // The count fills the "text" format, e.g. two dormant accounts give "2".
            dormantText.setFormattedText("text", String.valueOf(dormant.size()));
            dormantText.setPadding(padding);
            content.addViewFrom(dormantText).width = ViewGroup.LayoutParams.MATCH_PARENT;
            com.evnorix.nedbanklib.views.LocalizedTextView reactivate = androidx.activity.e_2.f(factory, factory);
            reactivate.setFormattedText("dormant.button_reactivate");
            // The lambda keeps the list from this build, and a later dashboard builds a new button
            // with its own list.
            reactivate.setOnClick(v -> {
                dormancy.DormancySelectAccountScreen select = new dormancy.DormancySelectAccountScreen(controller.getSession(), dormant);
                select.navigate(select, 0);
            });
            // Side and bottom margins only; the label above already carries padding.
            content.addViewFrom(reactivate).setMargins(padding, 0, padding, padding);
        }
    }

    /** A line of the consolidated legend. */
    private AmountRow legend(String type, String currency, java.math.BigDecimal amount) {
        AmountRow row = new AmountRow(factory, type);
        row.setPrimaryAmount(currency, amount);
        row.dotIcon.setVisibility(View.VISIBLE);
        // The same half content padding as AccountPresenter rows.
        row.setPadding(0, getContentPadding() / 2);
        return row;
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }
}

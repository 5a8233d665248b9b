/*
 * Offers a list of statement periods for one account and starts a PDF download for the one chosen.
 * The constructor builds the periods once and hands them to MonthAdapter, which is registered as a
 * child controller. createView finds the statement_download screen and wraps it in
 * StatementPaneView, which adds a full-size list section built by MonthLayoutFactory. MonthAdapter
 * supplies MonthItemBinder for the list; it labels each period and, when one is chosen, creates a
 * PdfDownloadViewModel for it and navigates there.
 */
package statements;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.BillPaymentConfirmListener;
import com.evnorix.nedbank.roa.controllers.ListController;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.AbstractPaneView;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.views.OptionItemView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.nedbanklib.views.ItemListAdapter;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;

import app.model.ApiDate;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.controller.BaseScreenView;
import app.model.StatementPeriod;
import app.observable.PersistentValue;

import java.io.Serializable;
import java.util.ArrayList;

public final class StatementMonthsController extends SimpleController {


    public final MonthAdapter monthAdapter;

    /**
     * May be null; then no provisional period is added, and the same value goes to each download
     * view model.
     */
    public final Account account;

    public StatementMonthsController(SessionController sessionController, Account account) {
        super(sessionController);
        this.account = account;
        ArrayList<StatementPeriod> periods = new ArrayList<>();
        // Period 0 stands for the provisional statement and comes first, ahead of the months.
        if (account != null && account.supportsOperation(AccountOperation.PROVISIONAL_STATEMENT)) {
            periods.add(new StatementPeriod(0));
        }
        // the current month and the five months before it, wrapping around the year (getMonth
        // counts from 0, the months here from 1)
        final int m = ApiDate.now().getMonth() + 1;
        // Example: in February getMonth returns 1, so m is 2 and the months are 2, 1, 12, 11, 10,
        // 9.
        for (int i = 0; i < 6; i++) {
            int month = m - i;
            if (month < 1)
                month += 12;
            periods.add(new StatementPeriod(month));
        }

        // The adapter is stored in the final field and registered with childControllers in the
        // same step.
        childControllers.addChild(this.monthAdapter = new MonthAdapter(sessionController, periods));
    }

    public final class StatementPaneView extends AbstractPaneView<Serializable> {

        /**
         * The factory passed in becomes the pane's screen context and this controller its owner,
         * whose title is set from the localized screen_title string.
         */
        public StatementPaneView(final SessionViewFactory statementDownloadViewModel) {
            super(statementDownloadViewModel, StatementMonthsController.this);
            StatementMonthsController.this.title.setValue(statementDownloadViewModel.session.getString("screen_title"));

            // The content fills the pane's height, and the section params below are set to
            // MATCH_PARENT both ways so the list takes all of it.
            contentLayout.setFillHeight(true);

            SessionViewFactory screen = this.activityContext;
            // The same MonthAdapter is both the enclosing instance and the controller of the
            // loader.
            LinearLayout.LayoutParams params = addSection(new MonthLayoutFactory(StatementMonthsController.this.monthAdapter, screen, StatementMonthsController.this.monthAdapter));
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }

    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        // Precondition: activityContext is a SessionViewFactory with a child registered as
        // statement_download; that child, not the outer context, backs the pane.
        BaseScreenView screen = (SessionViewFactory) activityContext;
        SessionViewFactory statementViewModel = (SessionViewFactory) screen.getChild("statement_download");
        return new StatementPaneView(statementViewModel);
    }

    @Override
    public final int getStage() {
        // Opened over the account it came from, with a back button.
        return 3;
    }

    public final class MonthItemBinder extends ItemListAdapter {


        public MonthItemBinder(BaseScreenView screen, PersistentValue items) {
            super(screen, items);
            // A tapped month (code 6) becomes the chosen item: its statement downloads.
            children.new Subscription<StatementPeriod>(itemList) {
                @Override
                public void onChanged(app.observable.EventValue<StatementPeriod> chosen) {
                    // Events without a value are ignored; each chosen period gets its own
                    // PdfDownloadViewModel for this controller's account.
                    if (chosen != null && chosen.getValue() != null) {
                        navigation.ServiceTask download = new PdfDownloadViewModel(getSession(), account, chosen.getValue());
                        download.navigate(download, 0);
                    }
                }
            };
        }

        @Override
        public final ViewProvider createItemBinder() {
            // Each row is an OptionItemView on this screen.
            return new OptionItemView(screen);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The holder is cast to ItemViewHolder, and its view to the OptionItemView that
            // createItemBinder makes.
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final StatementPeriod itemValue = (StatementPeriod) (items.getValue() == null ? new ArrayList<>() : (ArrayList) items.getValue()).get(i);

            OptionItemView view = (OptionItemView) holder.view;
            // The label is the period's localized text; the click action carries this adapter,
            // code 6 and the period itself.
            view.bind(itemValue.toLocalizedString(this.screen.getLocalization(null)), null);
            view.setOnClickAction(new BillPaymentConfirmListener(this, 6, itemValue));
        }

    }

    public final class MonthLayoutFactory extends ListController<StatementPeriod>.ListLoader {

        public MonthLayoutFactory(MonthAdapter monthAdapter, SessionViewFactory screen, ListController controller) {
            // ListLoader is an inner class of ListController, so monthAdapter is its enclosing
            // instance.
            monthAdapter.super(screen, controller);
        }

        @Override
        public final LinearLayoutManager createLayoutManager(ListPanel layout) {
            // Vertical and not reversed, with no margin applied.
            ZenRecyclerView.ZenLinearLayoutManager layoutManager = new ZenRecyclerView.ZenLinearLayoutManager(layout.activityContext, RecyclerView.VERTICAL, false);
            layoutManager.width = -1;
            layoutManager.applyMargin(0);
            return layoutManager;
        }
    }

    public final class MonthAdapter extends ListController<StatementPeriod> {

        public MonthAdapter(SessionController sessionController, ArrayList<StatementPeriod> values) {
            super(sessionController, values);
        }

        @Override
        public final ZenRecyclerView.ZenAdapter createAdapter(ListPanel layout, PersistentValue items) {
            // Assumes the panel's activityContext is a BaseScreenView.
            BaseScreenView screen = (BaseScreenView) layout.activityContext;
            return new MonthItemBinder(screen, items);
        }

        @Override
        public final AsyncListController.ListLoader createLoader(SessionViewFactory screen) {
            // The adapter is both the enclosing instance and the controller of the loader, the
            // same pairing StatementPaneView builds.
            return new MonthLayoutFactory(this, screen, this);
        }

    }

}

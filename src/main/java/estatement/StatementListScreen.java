/*
 * Lists the estatement recurrence schedules of one account and lets the user add another.
 * loadPayments sends an EStatementRequest for the account number through the controller's request
 * runner. applyItems turns the returned EStatementList into an ArrayList, stamps each schedule
 * with that account number and records whether the list is empty. StatementsAdapter then maps
 * plain rows to view type 11, creates StatementDetailScreen holders for them and binds each
 * schedule's email, localized frequency and a single action, with an empty-state text and an
 * add_new_statement footer.
 */
package estatement;

import android.view.Gravity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import app.accounts.ui.StatementDetailScreen;
import app.banking.account.EStatementList;
import app.banking.account.EStatementRequest;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import app.observable.StringValue;
import app.resources2.LocalizationManager;
import com.evnorix.nedbank.roa.controllers.ListScreenController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementFrequency;
import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.webservice.WsResponse;
import app.observable.EventValue;
import app.service.RequestRunner;

public final class StatementListScreen extends ListScreenController<ArrayList<RecurrenceSchedule>, EStatementList> {
    /**
     * Taken from the Account at construction and used both as the request parameter and as the
     * account stamped onto every loaded schedule.
     */
    public final String accountNumber;
    /**
     * The title observable handed to the header panel; its text is set once when the view is
     * built.
     */
    public final StringValue title;
    /**
     * True until a load returns at least one schedule, and recomputed on every applyItems call.
     */
    public boolean empty;
    public final com.appsflyer.internal.b_2 listPresenter;

    public final class StatementsListView extends ListScreenController<ArrayList<RecurrenceSchedule>, EStatementList>.ListScreenView {

        @Override
        public final boolean refreshList() {
            return true;
        }

        public StatementsListView(SessionViewFactory factory) {
            super(factory.withPath("estatement"), StatementListScreen.this);
            panel.setCloseable(true);
            NavigationHeaderView screenPanel = panel;
            StringValue title = StatementListScreen.this.title;
            screenPanel.setTitle(title);
            title.setValue(StatementListScreen.this.getController().localization.getString("estatement.list.screen_title"));
            setAutoLoad(true);
            ZenRecyclerView zenRecyclerView = this.listView;
            zenRecyclerView.setPaddingTop(getPadding());
            this.listView.setPaddingBottom(getPadding());
        }
    }

    @Override
    public final ZenRecyclerView.ZenAdapter createAdapter(ListPanel listPanel, PersistentValue persistentValue) {
        return new StatementsAdapter(listPanel, persistentValue, listPresenter);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory factory) {
        return new StatementsListView(factory);
    }

    @Override
    public final ArrayList<RecurrenceSchedule> createItems() {
        return new ArrayList<>();
    }

    @Override
    public final ArrayList<RecurrenceSchedule> applyItems(EStatementList wsResponse) {
        // The cast requires EStatementList to be an AbstractCollection of RecurrenceSchedule
        // elements; otherwise a ClassCastException is thrown.
        AbstractCollection record = wsResponse;

        ArrayList arrayList = new ArrayList<>();
        for (RecurrenceSchedule statement : (AbstractCollection<RecurrenceSchedule>) record) {
            // setAccount changes the response's own schedule objects, the same references that go
            // into the list, so they carry the account number wherever they are used.
            statement.setAccount(accountNumber);
            arrayList.add(statement);
        }
        // For example, a response with two schedules yields a two-item list and empty false, and
        // an empty response yields an empty list and empty true.
        empty = arrayList.isEmpty();

        return arrayList;
    }

    @Override
    public final EventValue<LoadResult<EStatementList>> loadPayments() {
        // The request is built from the base controller's requestKey and this screen's account
        // number, and is run on the controller's primaryCookieStore.
        RequestRunner zenStore = getController().primaryCookieStore;
        String str = accountNumber;
        String key = requestKey;
        return zenStore.execute(new EStatementRequest(key, str));
    }

    public final class StatementsAdapter extends ListPanel.ListPanelBuilder {
        /** The screen of the list, for the footer's "add" ({@code search.a_2} kind 14). */
        public final StatementListScreen screen = StatementListScreen.this;

        @Override
        public final int getItemViewType(int i) {
            // For example, a base type of 0 on a row that is not a header becomes 11, while a
            // header row or any non-zero base type is returned unchanged.
            int itemViewType = super.getItemViewType(i);
            // plain rows (not section headers) are statement rows
            if (itemViewType == 0 && !isSectionHeader(i)) {
                return 11;
            }
            return itemViewType;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // Every holder must be a StatementViewHolder or this cast throws. Only
            // StatementItemViewHolder rows are filled here; the others are left as they were
            // created.
            ZenRecyclerView.ZenViewHolder statementViewHolder = (StatementViewHolder) holder;
            if (statementViewHolder instanceof StatementItemViewHolder) {
                // The provider is a StatementDetailScreen because onCreateViewHolder builds type
                // 11 holders around one.
                StatementDetailScreen detailScreen = (StatementDetailScreen) statementViewHolder.provider;
                RecurrenceSchedule statement = (RecurrenceSchedule) getItem(i);
                String email = statement.getEmail();
                detailScreen.emailText.setText(email);
                String frequency = new EstatementFrequency(statement.getFrequency())
                        .toLocalizedString(detailScreen.context);
                detailScreen.frequencyText.setText(frequency);
                StatementDetailScreen.ActionsView actionsView = detailScreen.actionsView;
                // RecyclerView reuses holders, so the previous row's action is cleared before the
                // current schedule's action is added.
                actionsView.clearActions();
                actionsView.addAction(new StatementDetailScreen.ItemAction(statement));
            }
        }

        @Override
        @NonNull
        public final ZenRecyclerView.ZenViewHolder onCreateViewHolder(@NonNull RecyclerView recyclerView, int i) {
            // Type 11 gets a fresh StatementDetailScreen from the adapter's view factory. Any
            // other type goes to the superclass, whose holder must also be a StatementViewHolder.
            return i == 11 ? new StatementItemViewHolder(new StatementDetailScreen(viewFactory)) : (StatementViewHolder) super.onCreateViewHolder(recyclerView, i);
        }

        @Override
        public final TextBuilder createEmptyView() {
            SessionViewFactory factory = (SessionViewFactory) viewFactory;
            // The empty state's top padding is three times content.padding, so a padding of 16 px
            // gives 48 px above and 16 px on the other sides.
            int padding = ((LocalizationManager) factory.resources).getDimensionPixelSize("content.padding");
            SessionViewFactory emptyFactory = factory.withPath("empty");
            StyledTextBuilder textView = new StyledTextBuilder(emptyFactory);
            textView.setPaddings(padding, 3 * padding, padding, padding);
            textView.setFormattedText("text");
            TextBuilder textBuilder = (TextBuilder) textView;
            textBuilder.setGravity(Gravity.CENTER);
            return textBuilder;
        }

        @Override
        public final TextBuilder createFooter() {
            TextBuilder textBuilder = new TextBuilder(viewFactory);
            textBuilder.setFormattedText("add_new_statement");
            textBuilder.setTextColorByName("green");
            // The link aligns to the trailing edge in RTL layouts as
            // well.
            textBuilder.setGravity(Gravity.END);
            com.google.android.material.search.a_2 clickListener = new com.google.android.material.search.a_2(14, this);
            textBuilder.view.setOnClickListener(clickListener);
            return textBuilder;
        }

        @Override
        public final ZenRecyclerView.ZenViewHolder createViewHolder(ViewProvider viewProvider) {
            return new StatementViewHolder(viewProvider);
        }

        public StatementsAdapter(ListPanel listPanel, PersistentValue persistentValue, Object itemListener) {
            super(listPanel, persistentValue);
        }
    }

    public StatementListScreen(SessionController controller, Account account) {
        super(controller);
        title = new StringValue();
        // No load has happened yet, so the list starts out as empty.
        empty = true;
        accountNumber = account.getAccountNumber();
        listPresenter = new com.appsflyer.internal.b_2(8, controller);
    }

    /**
     * The base holder type for this adapter; its subclass lets onBindViewHolder pick out schedule
     * rows with instanceof.
     */
    public static class StatementViewHolder extends ZenRecyclerView.ZenViewHolder<ViewProvider> {
        protected StatementViewHolder(ViewProvider viewProvider) {
            super(viewProvider);
        }
    }

    public static final class StatementItemViewHolder extends StatementViewHolder {
        public StatementItemViewHolder(StatementDetailScreen statementDetailScreen) {
            super(statementDetailScreen);
        }
    }
}

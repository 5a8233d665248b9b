package app.accounts;

import android.view.View;
import android.view.ViewGroup;

import app.accounts.ui.DayGroupAdapter;
import app.accounts.ui.HistoryListView;
import app.banking.account.TransactionsRequest;
import app.banking.account.TransactionsResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.service.BankingRequests;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.Refreshable;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.DateRange;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroupList;
import com.evnorix.nedbank.roa.ws.model.banking.account.Transaction;
import com.evnorix.nedbank.roa.ws.model.banking.account.TransactionPage;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.ZenRecyclerView;

import navigation.ServiceTask;

/**
 * The history of an account, a tab of the account detail: its transactions by day, newest first,
 * a page at a time as the list is scrolled to its end, within the dates of the filter.
 */
public final class AccountScreen extends AsyncListController<DatedGroupList, TransactionsResponse> implements Refreshable {
    private static final long serialVersionUID = 5210894367301281457L;

    /** How long a page of transactions is kept before it is loaded again. */
    public static final long PAGE_TTL = 1000 * 60;

    public final Account accountModel;

    /** The dates of the filter; an empty range for all transactions. */
    public final PersistentValue<DateRange> account = new PersistentValue<>(new DateRange());

    /** The paging token of the next page to load; null for the first page, "0" after the last. */
    public String selectedAccount;

    /** The token of the page being loaded. */
    public String requested;

    /** The period of the days shown. */
    public final DateRange range = new DateRange();

    /** The days shown, with their transactions. */
    public final PersistentValue<DatedGroupList> groups = listValue;

    /** Tells the list to refresh (1) or to scroll to its top (2). */
    public final ObservableValue<Integer> signal = new ObservableValue<>();

    /** True to skip the next refresh. */
    public boolean suppressNext;

    public AccountScreen(SessionController session, Account account) {
        super(session);
        this.accountModel = account;
    }

    @Override
    public final DatedGroupList emptyItems() {
        return new DatedGroupList();
    }

    @Override
    public final EventValue createSource() {
        // The token this load asks for is kept because the answer replaces selectedAccount;
        // unwrapItems checks requested to tell a first page from a following one.
        requested = selectedAccount;
        DateRange filter = account.getValue();
        TransactionsRequest request = new TransactionsRequest(accountModel.getAccountNumber(), requested,
                filter.getFrom(), filter.getTo(), cacheKey);
        // Each page is kept apart per account, token and dates, and is tagged with both cache
        // groups. PAGE_TTL is 1000 * 60 = 60,000, one minute if counted in milliseconds.
        return getSession().primaryCookieStore.cacheEntry(request, PAGE_TTL,
                new Object[]{BankingRequests.CacheGroup.TRANSACTIONS, BankingRequests.CacheGroup.BANKING},
                accountModel.getAccountNumber(), requested, dateKey(filter));
    }

    /** The days of the page, after the days shown when the page follows them. */
    @Override
    public final DatedGroupList unwrapItems(TransactionsResponse page) {
        DatedGroupList days = new DatedGroupList();
        // A first page (requested null) starts from nothing and replaces the days shown. Any later
        // page is appended to them.
        if (requested != null && groups.getValue() != null) {
            days.addAll(groups.getValue());
        }
        for (DatedGroup<Transaction> day : page.getDays()) {
            DatedGroup<Transaction> last = days.isEmpty() ? null : days.get(days.size() - 1);
            // A day split across pages becomes one day: 3 transactions at the end of one page and
            // 2 of the same day at the start of the next make one day of 5, not a second heading.
            if (last != null && last.getDate() != null && day.getDate() != null && app.util.TimeFormat.isSameDay(last.getDate(), day.getDate())) {
                last.getItems().addAll(day.getItems());
            } else {
                days.add(day);
            }
        }
        // An answer with no next token, or with "0", ends paging: hasNextPage is then false.
        selectedAccount = page.getNext();
        return days;
    }

    /** True while a page follows the ones shown. */
    public final boolean hasNextPage() {
        // A null token also reads as no next page, even though it means "first page" to
        // createSource.
        return selectedAccount != null && !TransactionPage.LAST_PAGE_NEXT_INDICATOR.equals(selectedAccount);
    }

    @Override
    public final ZenRecyclerView.ZenAdapter buildAdapter(ListPanel list, PersistentValue<DatedGroupList> items) {
        return new HistoryAdapter(list, items);
    }

    @Override
    public final ListPanel createListPanel(SessionViewFactory factory) {
        return new HistoryListView(factory);
    }

    /** Loads the days again from the first page, with the filter's dates. */
    public final void reloadGroups() {
        // With a null token, the load asks for the first page, and unwrapItems drops the days
        // shown.
        selectedAccount = null;
        refreshList();
    }

    @Override
    public final void refresh() {
        // suppressNext skips exactly one refresh and is then cleared. A refresh also does nothing
        // before the first load or while a load runs.
        if (suppressNext) {
            suppressNext = false;
        } else if (groups.getValue() != null && !Boolean.TRUE.equals(loading.getValue())) {
            selectedAccount = null;
            signal.setValue(1);
        }
    }

    /** Opens the filter of the dates over the screen; the chosen dates load the history again. */
    public final void openFilter() {
        AccountDetailRequest filter = new AccountDetailRequest(this, getSession(), account.getValue());
        // The result is watched before the filter is presented.
        new AccountLoadCallback(this, children, filter.result);
        getSession().getHandler().present(filter);
    }

    /** Opens the detail of the transaction. */
    public final void openTransaction(Transaction transaction) {
        ServiceTask task = new TransactionDetailController(getSession(), accountModel, transaction);
        task.navigate(task, 0);
    }

    /** The view of the tab: the filter and the list of days. */
    public final ViewProvider createView(SessionViewFactory factory) {
        return new HistoryView(factory.withPath("account.transactions"));
    }

    private static String dateKey(DateRange range) {
        // A range is keyed as its from and to joined by '/'. An empty range keys as "", so every
        // load of all transactions shares one key.
        return range.isEmpty() ? "" : String.valueOf(range.getFrom()) + "/" + range.getTo();
    }

    /** The rows of the days; a tapped transaction comes to {@link #bindData}, which opens it. */
    public final class HistoryAdapter extends DayGroupAdapter<Transaction, DatedGroupList> {
        public final AccountScreen screen = AccountScreen.this;

        public HistoryAdapter(ListPanel panel, PersistentValue<DatedGroupList> days) {
            super(AccountScreen.this.getSession(), panel, days);
        }

        @Override
        public final void bindData(Transaction transaction) {
            openTransaction(transaction);
        }
    }

    /** The filter button above the list, which loads the next page when scrolled to its end. */
    public final class HistoryView extends VerticalLayoutBuilder {
        public final ListHolder<DatedGroupList, TransactionsResponse> list;
        public final StyledTextBuilder period;

        public HistoryView(SessionViewFactory factory) {
            super(factory);
            int padding = factory.session.getDimensionPixelSize("content.padding");
            period = factory.createLabel();
            period.setPadding(padding, padding / 2);
            // The filter's first value is not dispatched to the callback below: shown here.
            period.setText(account.getValue().toLocalizedString(period.context));
            ZenButton filter = androidx.activity.e_2.f(factory, factory);
            filter.setKey("filter");
            filter.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFilter();
                }
            });
            addViewFrom(filter).setMargins(padding, padding / 2, padding, 0);
            addViewFrom(period).width = ViewGroup.LayoutParams.MATCH_PARENT;
            list = new ListHolder<>(factory, AccountScreen.this);
            LinearWidget.LinearWidgetParams params = addViewFrom(list);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A height of 0 with a weight of 1 lets the list fill what the filter button and the
            // period leave.
            params.height = 0;
            params.weight = 1;
            list.panel.loadMoreListener = new ZenRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // More is loaded only when a next page exists and nothing is loading, so
                    // reaching the end during a load does not ask for the same token twice.
                    if (hasNextPage() && !Boolean.TRUE.equals(loading.getValue())) {
                        list.reload();
                    }
                }
            };
            new AccountScrollCallback(AccountScreen.this, binding, signal, list);
            binding.new ValueCallback<DateRange>(account) {
                @Override
                public void onChanged(EventValue<DateRange> value) {
                    // The period text follows each later change of the filter's dates.
                    period.setText(value.getValue().toLocalizedString(period.context));
                }
            };
        }
    }
}

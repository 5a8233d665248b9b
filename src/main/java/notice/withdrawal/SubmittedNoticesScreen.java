/*
 * Lists the withdrawal notices already submitted for one account. The screen keeps only the
 * account number from the Account it is given. loadPayments sends a WithdrawalStatusRequest with
 * that number through the session's primaryCookieStore, and applyItems turns the response into the
 * item list. The view is a FormHandler, and SubmittedNoticesAdapter draws each item into a
 * DetailsView showing notice date, principal account, payout date and formatted amount. The list
 * controller is reset whenever a list panel is bound.
 */
package notice.withdrawal;

import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.ui.DetailsView;
import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.resources2.LocalizationManager;
import app.service.RequestRunner;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.ListScreenController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.views.ItemListAdapter;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.withdrawal.WithdrawalNotice;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.webservice.WsResponse;
import withdrawal.WithdrawalStatusRequest;
import withdrawal.WithdrawalStatusResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SubmittedNoticesScreen extends ListScreenController<ArrayList<WithdrawalNotice>, WithdrawalStatusResponse> implements ProductSource {
    /**
     * Only the account number string is kept; it is captured once in the constructor and reused
     * for every load.
     */
    public final String accountNumber;

    /**
     * Adapter that renders each WithdrawalNotice from the persistent item list into a DetailsView.
     */
    public final class SubmittedNoticesAdapter extends ItemListAdapter {

        public SubmittedNoticesAdapter(SessionViewFactory sessionViewFactory, PersistentValue<ArrayList<WithdrawalNotice>> persistentValue) {
            super(sessionViewFactory, persistentValue);
        }

        @Override
        public final ViewProvider createItemConfig() {
            // Every row uses the same DetailsView layout, built from this adapter's factory.
            return new DetailsView(this.factory);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ViewProvider content = ((ItemListAdapter.ItemViewHolder) viewHolder).view;
            // Rows whose view is not a DetailsView are left untouched.
            if (content instanceof DetailsView) {
                DetailsView detailsView = (DetailsView) content;
                WithdrawalNotice withdrawalNotice = (WithdrawalNotice) getItem(i);
                ActivityContext context = (SessionViewFactory) detailsView.context;
                // The notice date and the payout date below are both formatted by the session's
                // localization formatter.
                String noticeDate = ((LocalizationManager) context.localization).getFormatter().formatDate(withdrawalNotice.getNoticeDate());
                detailsView.noticeDateText.setText(noticeDate);
                detailsView.descriptionText.setText(withdrawalNotice.getPrincipalAccount());
                String withdrawalDate = ((LocalizationManager) context.localization).getFormatter().formatDate(withdrawalNotice.getPayoutDate());
                detailsView.withdrawalDateText.setText(withdrawalDate);
                MoneyFormatter formatter = ((LocalizationManager) context.localization).getFormatter();
                BigDecimal amount = withdrawalNotice.getAmount();
                // The amount is formatted with the notice's own currency code, so each row shows
                // its own currency.
                SpannableString amountText = formatter.formatCurrencyAmount(withdrawalNotice.getCurrencyCode(), amount);
                detailsView.amountText.setSpannedText(amountText);
            }
        }
    }

    public SubmittedNoticesScreen(SessionController sessionController, Account account) {
        super(sessionController);
        this.accountNumber = account.getAccountNumber();
    }

    @Override
    public final AsyncListController.ListLoader<ArrayList<WithdrawalNotice>, WithdrawalStatusResponse> createListLoader(SessionViewFactory sessionViewFactory) {
        // The loader is built on this screen's listController, so the layout manager takes its
        // orientation from that controller.
        return new AsyncListController.ListLoader<ArrayList<WithdrawalNotice>, WithdrawalStatusResponse>(sessionViewFactory, this.listController) {
            @Override
            public final LinearLayoutManager createLayoutManager(ListPanel listPanel) {
                ActivityContext panelContext = listPanel.context;
                AsyncListController<ArrayList<WithdrawalNotice>, WithdrawalStatusResponse> controller = this.controller;
                int orientation = controller.getOrientation();
                ZenRecyclerView.ZenLinearLayoutManager zenLinearLayoutManager = new ZenRecyclerView.ZenLinearLayoutManager(panelContext, orientation, false);
                // Vertical lists stretch their items, horizontal ones wrap them
                zenLinearLayoutManager.width = controller.getOrientation() == 1 ? -1 : -2;
                // Items get the content.padding dimension as their margin.
                zenLinearLayoutManager.applyMargin(this.context.localization.getDimension("content.padding"));
                return zenLinearLayoutManager;
            }
        };
    }

    @Override
    public final ZenRecyclerView.ZenAdapter createAdapter(ListPanel listPanel, PersistentValue persistentValue) {
        // The adapter is bound to the persistent value passed in by the list panel, which holds
        // the items that applyItems produces.
        return new SubmittedNoticesAdapter((SessionViewFactory) listPanel.context, persistentValue);
    }

    @Override
    public final ArrayList<WithdrawalNotice> applyItems(WithdrawalStatusResponse wsResponse) {
        WithdrawalStatusResponse withdrawalStatusResponse = wsResponse;
        // A null response gives an empty list instead of null.
        return withdrawalStatusResponse == null ? new ArrayList() : withdrawalStatusResponse.getContent();
    }

    @Override
    public final ArrayList<WithdrawalNotice> createItems() {
        // The list is empty before any response arrives.
        return new ArrayList();
    }

    @Override
    public final EventValue<LoadResult<WithdrawalStatusResponse>> loadPayments() {
        RequestRunner primaryCookieStore = getSession().primaryCookieStore;
        // The request carries the screen name and the account number captured in the constructor;
        // the returned event value reports the load result.
        return primaryCookieStore.execute(new WithdrawalStatusRequest(this.screenName, this.accountNumber));
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory sessionViewFactory) {
        // The view factory is scoped to notice_withdrawal.view, so keys such as "title" in
        // FormHandler are looked up under that scope.
        return new FormHandler(this, (SessionViewFactory) sessionViewFactory.scope("notice_withdrawal.view"), this);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.VIEW_SUBMITTED_NOTICES;
    }

    @Override
    public final boolean isNested() {
        // Marks this screen as nested inside other content.
        return true;
    }

    @Override
    public final void onListBound(ListPanel listPanel) {
        // The list controller is reset each time a list panel is bound, so the panel starts from
        // the controller's initial state.
        this.listController.reset();
    }
}

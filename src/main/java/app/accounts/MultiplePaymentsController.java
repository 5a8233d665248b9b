/*
 * Shows the payments of one payment batch as expandable rows. loadPayments requests the batch by
 * its id with this screen's name. applyItems seeds selectedPositions so row 0 starts expanded and
 * the rest collapsed, and PaymentsAdapter fills each row from its BeneficiaryPayment, setting
 * expansion from that array. Each row is a SelectToggleAction that flips its entry in
 * selectedPositions and asks the adapter to rebind it, so the expanded state is kept in the
 * controller rather than in recycled views.
 */
package app.accounts;

import android.view.View;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.ui.ExpandableTransactionView;
import app.banking.account.MultiplePaymentBatchRequest;
import app.banking.account.MultiplePaymentBatchResponse;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.resources2.LocalizationManager;
import app.service.RequestRunner;
import app.util.Encodings;
import app.util.MainThread;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.ListScreenController;
import com.evnorix.nedbank.roa.views.ItemListAdapter;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.BeneficiaryPayment;
import com.evnorix.nedbank.roa.ws.model.banking.account.BeneficiaryPaymentList;
import com.evnorix.nedbank.roa.ws.model.banking.account.PaymentBatch;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class MultiplePaymentsController
extends ListScreenController {
    /**
     * Holds the PaymentBatch; loadPayments reads only its batch id.
     */
    public final PaymentBatch accountId;
    /**
     * Maps each row position to whether that row is expanded. It is set only in applyItems, so it
     * must have run before any row is bound or toggled.
     */
    public SparseBooleanArray selectedPositions;

    public MultiplePaymentsController(SessionController sessionController, PaymentBatch paymentBatch) {
        super(sessionController);
        this.accountId = paymentBatch;
    }

    @Override
    public final List applyItems(WsResponse wsResponse) {
        MultiplePaymentBatchResponse response = (MultiplePaymentBatchResponse)wsResponse;
        // Sized to the response, so positions 0 to size-1 each get an entry; for 3 payments it
        // holds 0 true, 1 false, 2 false. Even an empty response leaves an entry for position 0.
        this.selectedPositions = new SparseBooleanArray(response.size());
        // only the first payment starts expanded
        this.selectedPositions.put(0, true);
        for (int i = 1; i < response.size(); ++i) {
            this.selectedPositions.put(i, false);
        }
        // The response object itself is returned as the item list.
        return response;
    }

    @Override
    public final ZenRecyclerView.ZenAdapter createAdapter(ListPanel listPanel, PersistentValue persistentValue) {
        // The panel's context must be a SessionViewFactory, or the cast throws.
        return new PaymentsAdapter((SessionViewFactory)listPanel.context, persistentValue);
    }

    @Override
    public final Selectable<SessionViewFactory> createView(SessionViewFactory sessionViewFactory) {
        // The view's strings are looked up under the account.multiple_payments.payments scope.
        return new PaymentsView(this, (SessionViewFactory)sessionViewFactory.scope("account.multiple_payments.payments"), this);
    }

    @Override
    public final List createItems() {
        return new BeneficiaryPaymentList();
    }

    @Override
    public final EventValue<LoadResult<MultiplePaymentBatchResponse>> loadPayments() {
        RequestRunner dataStore = this.getSession().primaryCookieStore;
        String batchId = this.accountId.getBatchId();
        // Each call builds a new request from the batch id, tagged with this screen's screenName.
        return dataStore.execute(new MultiplePaymentBatchRequest(batchId, this.screenName));
    }

    @Override
    public final void onListBound(ListPanel listPanel) {
        // The list controller is reset before the bound panel is posted to the main thread.
        this.listController.reset();
        MainThread.post(new com.google.android.material.datepicker.c_2(this, 6, listPanel), false);
    }

    @Override
    public final int getStage() {
        // Opened over the batches it came from, with a back button.
        return 3;
    }

    /**
     * Binds BeneficiaryPayment items into ExpandableTransactionView rows and reads expansion from
     * the owning controller.
     */
    public final class PaymentsAdapter
    extends ItemListAdapter {
        // Owning controller, read by the item views of this adapter.
        public final MultiplePaymentsController controller = MultiplePaymentsController.this;

        public PaymentsAdapter(SessionViewFactory sessionViewFactory, PersistentValue<ArrayList<BeneficiaryPayment>> persistentValue) {
            super(sessionViewFactory, persistentValue);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Views of any other type are left untouched by binding.
            ViewProvider provider = ((ItemListAdapter.ItemViewHolder)viewHolder).view;
            if (provider instanceof ExpandableTransactionView) {
                ExpandableTransactionView row = (ExpandableTransactionView)provider;
                // The position is stored in expandedState so SelectToggleAction knows which entry
                // of selectedPositions to flip.
                row.expandedState = position;
                BeneficiaryPayment payment = (BeneficiaryPayment)this.getItem(position);
                row.details = payment;
                StyledTextBuilder titleView = row.titleView;
                String beneficiaryName = payment.getBeneficiaryName();
                Charset charset = Encodings.DEFAULT_CHARSET;
                // Falls back to the beneficiary code when the name is null or empty.
                titleView.setText(TextUtils.isEmpty(beneficiaryName) ? row.details.getBeneficiaryCode() : row.details.getBeneficiaryName());
                // The subtitle is chosen from the details visibility at bind time, before
                // setExpanded runs below: institution reference when shown, status when hidden.
                boolean detailsShown = row.detailsContainer.getVisibility() == View.VISIBLE;
                TextElement subtitleView = row.subtitleView;
                if (detailsShown) {
                    subtitleView.setText(row.details.getInstitutionReference());
                } else {
                    subtitleView.setText(row.details.getStatus());
                }
                // Formatted with an empty currency symbol string.
                SpannableString amount = ((LocalizationManager)((SessionViewFactory)row.context).localization).getFormatter().formatCurrencyAmount("", row.details.getAmount());
                row.amountCell.subtitleView.setRichText(amount);
                row.statusCell.subtitleView.setText(row.details.getStatus());
                row.referenceCell.subtitleView.setText(row.details.getPaymentReference());
                // TextUtils.isEmpty treats null and an empty string alike, so the notification
                // cell is hidden in both cases.
                boolean empty = TextUtils.isEmpty(row.details.getNotification());
                ExpandableTransactionView.SummaryCell notificationCell = row.notificationCell;
                if (!empty) {
                    notificationCell.subtitleView.setText(row.details.getNotification());
                    notificationCell.setVisibility(View.VISIBLE);
                } else {
                    // View.GONE
                    notificationCell.setVisibility(View.GONE);
                }
                // Expansion comes from selectedPositions rather than from the recycled view, so a
                // reused row shows the state of its new position. SparseBooleanArray.get returns
                // false for a position with no entry.
                if (MultiplePaymentsController.this.selectedPositions.get(position)) {
                    row.setExpanded(true);
                } else {
                    row.setExpanded(false);
                }
            }
        }

        @Override
        public final ViewProvider createItemConfig() {
            // Each row is a SelectToggleAction holding a reference to this adapter, which it uses
            // to reach selectedPositions.
            return new SelectToggleAction(this, this.factory);
        }
    }

    /**
     * List screen view for the batch, with a back button.
     */
    public final class PaymentsView
    extends ListScreenController<ArrayList<BeneficiaryPayment>, MultiplePaymentBatchResponse>.ListScreenView {

        public PaymentsView(MultiplePaymentsController multiplePaymentsController, SessionViewFactory sessionViewFactory, BaseScreenController baseScreenController) {
            multiplePaymentsController.super(sessionViewFactory, baseScreenController);
            // Sets the controller's title, not the view's, from the title key in this view's
            // scope.
            multiplePaymentsController.title.setValue(sessionViewFactory.session.getString("title"));
            this.toolbar.setBackEnabled(true);
        }
    }

}

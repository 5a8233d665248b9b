/*
 * Expandable payment row. When bindDetails runs, it flips the expanded flag stored for its
 * position in the controller's selectedPositions and asks the adapter to rebind that row.
 */
package app.accounts;

import android.util.SparseBooleanArray;

import app.accounts.ui.ExpandableTransactionView;
import app.config.SessionViewFactory;

public final class SelectToggleAction
extends ExpandableTransactionView {
    public final MultiplePaymentsController.PaymentsAdapter adapter;

    public SelectToggleAction(MultiplePaymentsController.PaymentsAdapter paymentsAdapter, SessionViewFactory sessionViewFactory) {
        super(sessionViewFactory);
        this.adapter = paymentsAdapter;
    }

    @Override
    public final void bindDetails() {
        SparseBooleanArray sparseBooleanArray = this.adapter.controller.selectedPositions;
        // expandedState holds the row position written by PaymentsAdapter.onBindViewHolder.
        int position = this.expandedState;
        sparseBooleanArray.put(position, !sparseBooleanArray.valueAt(position));
        // The row is bound again, which shows or hides its details.
        this.adapter.notifyItemChanged(position);
    }
}

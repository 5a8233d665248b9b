/*
 * Reacts to a change of the selected prepaid category. It refreshes the owner's action-enabled
 * flag and logs a revenue event whose code depends on the category.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import binding.ObserverGroup;
import app.observable.EventValue;
import services.AnalyticsTracker;
import app.observable.ObservableValue;

public final class BillTypeChangeListener extends ObserverGroup.ChangeObserver<CategoryController.Category> {

    /**
     * Starts at 0, so a first event with index 0 is ignored. Events that repeat the previous index
     * are skipped, and null selections still update this value.
     */
    public int lastSelectedIndex;

    public final PrepaidPurchaseController owner;

    public BillTypeChangeListener(final PrepaidPurchaseController controller, final ObserverGroup owner, final ObservableValue observable) {
        this.owner = controller;

        owner.super(observable);
    }

    @Override
    public final void onChanged(final EventValue<CategoryController.Category> value) {

        if (value.getValue() != null && lastSelectedIndex != value.getIndex()) {

            owner.actionEnabled.setValue(owner.isActionEnabled());

            final AnalyticsTracker tracker = owner.getSession().getAnalyticsTracker();

            // CELLULAR logs 12, ELECTRICITY logs 14, and any other category logs 16.
            tracker.logRevenueEvent(PrepaidPurchaseController.Categories.CELLULAR.equals(value.getValue()) ? 12
                : (PrepaidPurchaseController.Categories.ELECTRICITY.equals(value.getValue()) ? 14 : 16), null, null);
        }

        lastSelectedIndex = value.getIndex();
    }
}

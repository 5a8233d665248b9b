/*
 * Success screen shown after a prepaid purchase of cellular, electricity or water. A null
 * voucherNumbers means cellular; otherwise isElectricity picks electricity or water. That choice
 * drives the analytics screen, the count that VoucherListScreen hands to the tracker, and the view
 * factory key. The stored purchase details let the user start another purchase.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.zendroid.views.Selectable;
import app.model.AccountTransfer;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;

import java.util.List;

public final class PrepaidPurchaseSuccessController extends TransferMenuController implements ProductSource, ItemCounter {
    /**
     * Consulted only when voucherNumbers is non-null, except in createSelectable. That method
     * unboxes it before checking the list, so it must be non-null there.
     */
    public final Boolean isElectricity;
    public final AccountTransfer purchaseInfo;
    public final List<String> voucherNumbers;

    public PrepaidPurchaseSuccessController(SessionController sessionController, List<String> list, AccountTransfer accountTransfer, Boolean bool) {
        super(sessionController);
        this.voucherNumbers = list;
        this.purchaseInfo = accountTransfer;
        this.isElectricity = bool;
    }

    @Override
    public AnalyticsTracker.Screen getEventType() {
        // For example, a list with isElectricity false gives PURCHASE_WATER_SUCCESS. A null list
        // gives the cellular screen whatever isElectricity holds.
        return this.voucherNumbers == null ? AnalyticsTracker.Screen.PURCHASE_CELLULAR_SUCCESS : this.isElectricity ? AnalyticsTracker.Screen.PURCHASE_ELECTRICITY_SUCCESS : AnalyticsTracker.Screen.PURCHASE_WATER_SUCCESS;
    }

    @Override
    public int getCount() {
        // Same three-way choice as getEventType, mapped to 13, 15 and 17.
        return this.voucherNumbers == null ? 13 : this.isElectricity ? 15 : 17;
    }

    /** The purchase is done: the form and its confirmation are closed. */
    @Override
    public int getStage() {
        return 2;
    }

    /** Done (or back) closes the screen, which ends with TRUE. */
    @Override
    public void goBack() {
        getContext().getHandler().close(this);
        super.goBack();
    }

    /** Opens the purchase form again, for the same account and kind. */
    public final void makeAnotherPurchase() {
        PrepaidPurchaseController form = new PrepaidPurchaseController(getContext(), purchaseInfo.primaryAccount);
        // purchaseInfo.count is used as an index into ProductType.values(), so it must lie within
        // the enum's range.
        form.category.setValue(ProductType.values()[purchaseInfo.count]);
        form.navigate(form, 0);
    }

    @Override
    public Selectable<SessionViewFactory> createSelectable(SessionViewFactory sessionViewFactory) {
        String product = this.isElectricity.booleanValue() ? "electricity" : "water";
        // The view factory key is "ralvetia." followed by cellular, electricity or water.
        return new VoucherListScreen(this, (SessionViewFactory) sessionViewFactory.lookup("ralvetia.".concat(this.voucherNumbers == null ? "cellular" : product)));
    }
}

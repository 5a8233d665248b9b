/*
 * Dialog screen that hosts the currency list. It adds a CurrencyItemView for the dialog's list
 * controller, sized to fill the dialog, and tracks an analytics screen view with the dialog's
 * origin. Cancelling returns an empty OptionalValue, the counterpart of the filled one that
 * CurrencyHandler passes to onResult.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import analytics.Analytics;
import android.widget.LinearLayout;
import com.evnorix.nedbank.roa.controllers.DialogController;
import control.OptionalValue;
import app.config.SessionViewFactory;

import java.io.Serializable;

public final class CurrencySelectionView extends DialogController<OptionalValue<String>>.DialogScreen {
    public final CurrencyDialogController dialogController;

    public CurrencySelectionView(CurrencyDialogController currencyDialogController, SessionViewFactory sessionViewFactory) {
        this.dialogController = currencyDialogController;
        currencyDialogController.super(sessionViewFactory);
        LinearLayout.LayoutParams params = addContent(new CurrencyItemView(currencyDialogController.listController, (SessionViewFactory) this.context));
        // -1 is MATCH_PARENT for both dimensions.
        params.width = -1;
        params.height = -1;
        currencyDialogController.getService().getAnalytics().trackScreen(Analytics.Screen.INTERNATIONAL_PAYMENT_SELECT_CURRENCY, currencyDialogController.origin);
    }

    @Override
    public final Serializable getCancelResult() {
        return OptionalValue.empty();
    }
}

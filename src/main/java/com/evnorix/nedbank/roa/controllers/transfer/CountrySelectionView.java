/*
 * Dialog screen that hosts the country list. It adds a CountryItemView for the dialog's list
 * controller, stretches it to fill the dialog, and records an analytics screen view tagged with
 * the dialog's origin. Cancelling yields an empty OptionalValue, so the caller can tell a
 * dismissal apart from a chosen country.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import analytics.Analytics;
import android.widget.LinearLayout;
import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import control.OptionalValue;
import app.config.SessionViewFactory;

import java.io.Serializable;

public final class CountrySelectionView extends DialogController<OptionalValue<Country>>.DialogScreen {
    public final CountryDialogController dialogController;

    public CountrySelectionView(CountryDialogController countryDialogController, SessionViewFactory sessionViewFactory) {
        this.dialogController = countryDialogController;
        countryDialogController.super(sessionViewFactory);
        LinearLayout.LayoutParams params = addContent(new CountryItemView(countryDialogController.listController, (SessionViewFactory) this.context));
        // -1 is MATCH_PARENT for both width and height.
        params.width = -1;
        params.height = -1;
        countryDialogController.getService().getAnalytics().trackScreen(Analytics.Screen.INTERNATIONAL_PAYMENT_SELECT_COUNTRY, countryDialogController.origin);
    }

    @Override
    public final Serializable getCancelResult() {
        return OptionalValue.empty();
    }
}

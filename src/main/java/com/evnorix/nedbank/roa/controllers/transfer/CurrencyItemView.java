/*
 * List view for choosing a currency in the currency dialog. As an inner selection view of the
 * currency list controller, it shows the currency strings from that controller's Selection data,
 * and its only addition is content padding on the list.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.ListSelectionController;
import com.evnorix.nedbank.roa.ws.model.transfer.CurrencyList;
import app.config.SessionViewFactory;

public final class CurrencyItemView extends ListSelectionController<String, CurrencyList, CurrencyDialogController.Selection>.SelectionView {
    public final CurrencyDialogController.CurrencyListController listController;

    public CurrencyItemView(CurrencyDialogController.CurrencyListController currencyListController, SessionViewFactory sessionViewFactory) {
        this.listController = currencyListController;
        currencyListController.super(sessionViewFactory);
        list.setPadding(context.resources.getDimension("content.padding"));
    }
}

/*
 * List view for choosing a country in the country dialog. It is an inner selection view of the
 * country list controller, which supplies the countries from a CountriesResponse, and its only
 * addition is content padding on the list.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import payment.request.CountriesResponse;
import com.evnorix.nedbank.roa.controllers.ListSelectionController;
import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryList;
import app.config.SessionViewFactory;

public final class CountryItemView extends ListSelectionController<Country, CountryList, CountriesResponse>.SelectionView {
    public final CountryDialogController.CountryListController listController;

    public CountryItemView(CountryDialogController.CountryListController countryListController, SessionViewFactory sessionViewFactory) {
        this.listController = countryListController;
        countryListController.super(sessionViewFactory);
        list.setPadding(context.resources.getDimension("content.padding"));
    }
}

/*
 * Country list controller for the country dialog that can skip the usual load. When it is given a
 * CountryList, it serves that list wrapped in a CountriesResponse. When the list is null, it
 * defers to the inherited loadData.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import payment.request.CountriesResponse;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryList;
import app.cache.LoadResult;
import app.cache.ResultHolder;
import app.config.SessionController;

public final class InternationalPaymentLoader extends CountryDialogController.CountryListController {
    public final CountryDialogController dialogController;
    public final CountryList countryList;

    public InternationalPaymentLoader(CountryDialogController countryDialogController, SessionController sessionController, CountryList countryList) {
        this.dialogController = countryDialogController;
        this.countryList = countryList;
        countryDialogController.super(sessionController);
    }

    // A preset country list is served directly instead of being loaded
    @Override
    public final ResultHolder<CountriesResponse> loadData() {
        if (this.countryList != null) {
            // The holder is filled with a success result before it is returned, so no load is
            // started for a preset list and its data is available at once.
            ResultHolder<CountriesResponse> resultHolder = new ResultHolder<>();
            resultHolder.setValue(LoadResult.success(new CountriesResponse(this.countryList)));
            return resultHolder;
        }
        return super.loadData();
    }
}

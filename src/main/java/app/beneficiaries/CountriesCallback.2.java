/*
 * Handles the outcome of the countries request started for a detail loader. A successful response
 * that carries a country list is published to the controller's countries value. A failure shows
 * the error and then finishes the controller with Boolean.FALSE.
 */
package app.beneficiaries;

import app.cache.CacheEntry;
import app.config.SessionController;
import payment.request.CountriesResponse;
import app.requests.RequestTask;

public final class CountriesCallback extends RequestTask.ResultHandler {
    public final InternationalBeneficiaryDetailController.DetailLoader.DetailRequest request;

    public CountriesCallback(InternationalBeneficiaryDetailController.DetailLoader.DetailRequest detailRequest, CacheEntry cacheEntry) {
        // The qualified super call makes the detail request the enclosing instance and passes it
        // the cache entry.
        detailRequest.super(cacheEntry);
        this.request = detailRequest;
    }

    @Override
    public final void onSuccess(Object o) {
        CountriesResponse countriesResponse = (CountriesResponse) o;
        // If the response or its country list is null, nothing is published and no error is shown.
        if (!(countriesResponse == null || countriesResponse.getCountries() == null)) {
            this.request.loader.controller.countries.setValue(countriesResponse.getCountries());
        }
    }

    @Override
    public final void onError(Exception exc) {
        ((SessionController) this.request.loader.controller.getSession()).showError(exc);
        // The error is shown before finish is called, while the controller is still active.
        this.request.loader.controller.finish(Boolean.FALSE);
    }
}

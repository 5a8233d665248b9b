/*
 * Waits for the countries list to load, then opens CountrySelectionTask with the field's currently
 * selected country and the loaded countries.
 */
package app.beneficiaries;

import app.config.SessionController;
import app.cache.CacheEntry;
import navigation.ServiceTask;
import payment.request.CountriesResponse;
import ui.controllers.ChildControllers;

public final class CountriesObserver extends ChildControllers.LoadObserver
{
    public final CountryFieldController outer;
    
    public CountriesObserver(final CountryFieldController outer, final ChildControllers childControllers, final CacheEntry cacheEntry) {
        childControllers.super(cacheEntry);
        this.outer = outer;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final CountriesResponse countriesResponse = (CountriesResponse)o;
        // A null response, or one without countries, opens nothing and leaves the field unchanged.
        if (countriesResponse != null && countriesResponse.getCountries() != null) {
            // The session comes from the field controller's parent, and the task navigates with
            // itself as the target and 0 as the extra argument.
            final ServiceTask serviceTask = new CountrySelectionTask((SessionController)this.outer.parent.getContext(), this.outer.selectedCountry, countriesResponse.getCountries());
            serviceTask.navigate(serviceTask, 0);
        }
    }
}

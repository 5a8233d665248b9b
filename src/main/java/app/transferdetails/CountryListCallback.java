package app.transferdetails;

import app.cache.CacheEntry;
import app.config.SessionController;

import beneficiaries.BeneficiaryDetailsPanel;

import payment.request.CountriesResponse;

/**
 * The countries of an international beneficiary's detail, which name its bank's country and its
 * address's country. A failed load is shown and closes the detail with FALSE.
 */
public final class CountryListCallback extends TransferDetailsController.ResultCallback<CountriesResponse> {
	public final BeneficiaryDetailsPanel panel;

	public CountryListCallback(final BeneficiaryDetailsPanel panel, final CacheEntry entry) {
		// The callback is an inner class of the panel's type, so it is bound to this panel.
		panel.super(entry);
		this.panel = panel;
	}

	@Override
	public final void onSuccess(final CountriesResponse response) {
		// A null response or list keeps the countries held, and codes are shown as they are.
		if (response != null && response.getCountries() != null) {
			// A successful reply with countries replaces the list held by the detail's controller.
			panel.owner.controller.countries.setValue(response.getCountries());
		}
	}

	@Override
	public final void onError(final Exception exception) {
		panel.owner.controller.getSession().showError(exception);
		// The error is shown first, then the detail closes with FALSE.
		panel.owner.controller.finish(Boolean.FALSE);
	}
}

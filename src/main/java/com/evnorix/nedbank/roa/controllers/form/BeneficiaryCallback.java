/*
 * Waits for a Result<Country>. On the first non-null result it unbinds, so it reacts only once. On
 * success it copies the country into the owner's country field. If a different starting country
 * was supplied, it clears the currency input unless that currency is still among the new country's
 * currencies, filtered by the client's country code.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import app.observable.EventValue;
import java.util.AbstractCollection;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class BeneficiaryCallback extends ChildControllers.Subscription<Result<Country>> {

	public final StepNavigationCallback owner;
	public final Country country;

	public BeneficiaryCallback(StepNavigationCallback owner, ChildControllers container, PersistentValue<Result<Country>> beneficiary, Country country) {
		container.super(beneficiary);
		this.owner = owner;
		this.country = country;
	}

	@Override public final void onChanged(EventValue<Result<Country>> event) {
		if (event != null && event.getValue() != null) {
			// Unbinding comes before the success check, so a failed result also ends the
			// subscription.
			unbind();
			if (event.getValue().isSuccess()) {
				owner.countryField.value.setValue(event.getValue().value);
				// A null starting country skips the currency check and keeps the current currency.
				if (country != null && !country.equals(event.getValue().value)) {
					Country country = event.getValue().value;
					AbstractCollection currencies = country.getCurrencies().filterBy(owner.getController().getClientInfo2().getCountryCode());
					if (!currencies.contains(owner.currencyField.inputProperty.getValue())) {
						owner.currencyField.inputProperty.setValue(null);
					}
				}
			}
		}
	}
}

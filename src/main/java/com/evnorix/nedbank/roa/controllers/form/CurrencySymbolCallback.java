/*
 * Pushes each new currency symbol from the observed string value into the owner's currency through
 * applyValue.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.ObservableValue;
import ui.controllers.ChildControllers;

public final class CurrencySymbolCallback extends ChildControllers.ValueSubscription<String> {
	public final TransferFormController owner;

	public CurrencySymbolCallback(TransferFormController owner, ChildControllers container, ObservableValue<String> value) {
		container.super("currencySymbol", value);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<String> event) {
		// The symbol is passed on as received, including null.
		owner.currency.applyValue(event.getValue());
	}
}

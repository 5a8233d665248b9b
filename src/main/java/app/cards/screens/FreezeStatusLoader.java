/*
 * On every change of the observed field, recomputes the controller's frozen state from its details
 * observable. Only a value equal to Boolean.TRUE sets it true, and null, false or any non-Boolean
 * value sets it false.
 */
package app.cards.screens;

import fields.ObservableField;
import lifecycle.Scope;
import app.observable.ObservableValue;
import values.Value;

public final class FreezeStatusLoader extends Scope.Observer<Boolean>
{
	public final FreezeStatusController controller;

	public FreezeStatusLoader(FreezeStatusController statusController, Scope root, ObservableField detailsObservable)
	{
		controller = statusController;
		root.super(detailsObservable);
	}

	@Override
	public final void onChanged(Value<Boolean> e)
	{
		FreezeStatusController controller = this.controller;
		controller.frozenState.setValue(
				Boolean.TRUE.equals(((ObservableValue)controller.details.getObservable()).getValue()));
	}
}

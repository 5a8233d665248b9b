/*
 * Callback on a Boolean validity value that hides the soft keyboard for the owner's view when the
 * value becomes false.
 */
package com.evnorix.zendroid.views;

import app.observable.ObservableValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class ResultCallback extends Observables.ValueCallback<Boolean>
{
	public final LayoutBuilder owner;

	public ResultCallback(LayoutBuilder owner, LifecycleBinding controller, ObservableValue validValue)
	{
		controller.super(validValue);
		this.owner = owner;
	}

	@Override
	public final void onChanged(EventValue<Boolean> event)
	{
		// Only FALSE acts; true and a null value leave the keyboard alone.
		if(Boolean.FALSE.equals(event.getValue()))
			ViewUtils.hideKeyboard(this.owner.view);
	}
}

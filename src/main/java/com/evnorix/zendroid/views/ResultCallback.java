package com.evnorix.zendroid.views;

import common.ViewUtils;
import app.observable.ObservableValue;
import observers.EventValue;
import observers.Observables;

public final class ResultCallback extends Observables.ValueCallback<Boolean>
{
	public final ContainerWidget owner;

	public ResultCallback(ContainerWidget owner, NotificationFormController controller, ObservableValue validValue)
	{
		controller.super(validValue);
		this.owner = owner;
	}

	@Override
	public final void onValueChanged(EventValue<Boolean> event)
	{
		// Only an explicit FALSE hides the keyboard; TRUE and null values leave it alone.
		if(Boolean.FALSE.equals(event.getValue()))
			ViewUtils.hideKeyboard(this.owner.view);
	}
}

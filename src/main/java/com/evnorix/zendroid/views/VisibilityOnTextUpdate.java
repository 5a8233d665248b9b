package com.evnorix.zendroid.views;

import android.text.TextUtils;
import android.view.View;

import app.observable.StringValue;
import observers.EventValue;
import observers.Observables;

public final class VisibilityOnTextUpdate extends Observables.ValueCallback<String>
{
	public final View view;

	public VisibilityOnTextUpdate(NotificationFormController controller, StringValue value, View v)
	{
		controller.super(value);
		view = v;
	}

	@Override
	public final void onValueChanged(EventValue<String> event)
	{
		// Empty or null text hides the view with GONE; any text makes it visible.
		view.setVisibility(TextUtils.isEmpty(event.getValue()) ? View.GONE : View.VISIBLE);
	}
}

/*
 * Callback on a string value that shows the view when the text is non-empty and sets it GONE
 * otherwise.
 */
package com.evnorix.zendroid.views;

import android.text.TextUtils;
import android.view.View;

import app.observable.StringValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class VisibilityOnTextBinding extends Observables.ValueCallback<String>
{
	public final View view;

	public VisibilityOnTextBinding(LifecycleBinding controller, StringValue value, View v)
	{
		controller.super(value);
		view = v;
	}

	@Override
	public final void onChanged(EventValue<String> event)
	{
		// TextUtils.isEmpty treats null as empty, so a null value also hides the view.
		view.setVisibility(TextUtils.isEmpty(event.getValue()) ? View.GONE : View.VISIBLE);
	}
}

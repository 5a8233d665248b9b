/*
 * An on/off switch whose user changes go into a bound Boolean value. bind hands the value and the
 * widget's binding to CheckedBinding, and the binding is live only while the view is attached to a
 * window.
 */
package com.evnorix.zendroid.views;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.context.ActivityContext;
import app.observable.ObservableValue;

/**
 * On/off switch, optionally bound both ways to a Boolean value.
 */
public class ZenSwitch extends ZenView<ActivityContext, SwitchCompat, ZenSwitch>
		implements CompoundButton.OnCheckedChangeListener
{
	/** The bound value, or null. */
	public ObservableValue<Boolean> checkedValue;

	public ZenSwitch(final ActivityContext context)
	{
		super(context);
		view.setOnCheckedChangeListener(this);
	}

	@Override
	public String getTypeName()
	{
		return "switch";
	}

	@Override
	public View createView(final ActivityContext context)
	{
		return new SwitchView(context);
	}

	/**
	 * Shows the value's state and writes the user's changes back into it.
	 */
	public ZenSwitch bind(final ObservableValue<Boolean> value)
	{
		checkedValue = value;
		new CheckedBinding(this, binding, value);
		return this;
	}

	/**
	 * Changing the state here fires onCheckedChanged, which writes the new state into the bound
	 * value when the two differ.
	 */
	public ZenView setChecked(final boolean checked)
	{
		view.setChecked(checked);
		return this;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean checked)
	{
		// A null checkedValue means the switch is unbound. A value equal to the state is left
		// alone; for example, a true state with a true value writes nothing.
		if(checkedValue != null && !Boolean.valueOf(checked).equals(checkedValue.getValue()))
		{
			checkedValue.setValue(checked);
		}
	}

	public final class SwitchView extends SwitchCompat
	{
		public SwitchView(final ActivityContext context)
		{
			super(context.context);
		}

		@Override
		public void onAttachedToWindow()
		{
			super.onAttachedToWindow();
			binding.attachBinding();
		}

		@Override
		public void onDetachedFromWindow()
		{
			// The binding is detached before the view's own detach and attached after the view's
			// attach.
			binding.detachBinding();
			super.onDetachedFromWindow();
		}
	}
}

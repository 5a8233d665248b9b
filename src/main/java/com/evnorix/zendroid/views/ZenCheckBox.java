/*
 * A check box whose user changes go into a bound Boolean value. bind hands the value and the
 * widget's binding to CheckBoxBinding. The binding is turned on when the view is attached to a
 * window and turned off when it is detached.
 */
package com.evnorix.zendroid.views;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.context.ActivityContext;
import app.observable.PersistentValue;

/**
 * Check box, optionally bound both ways to a Boolean value.
 */
public class ZenCheckBox extends ZenView<ActivityContext, AppCompatCheckBox, ZenCheckBox>
		implements CompoundButton.OnCheckedChangeListener
{
	/** The bound value, or null. */
	public PersistentValue<Boolean> checkedValue;

	public ZenCheckBox(final ActivityContext context)
	{
		super(context);
		// The view already exists here, because the base constructor made it through createView;
		// the widget itself listens for its changes.
		view.setOnCheckedChangeListener(this);
	}

	@Override
	public String getTypeName()
	{
		return "checkbox";
	}

	@Override
	public View createView(final ActivityContext context)
	{
		return new CheckBoxView(context);
	}

	/**
	 * Shows the value's state and writes the user's changes back into it.
	 */
	/** The same as {@link #bind}. */
	public final ZenCheckBox bindChecked(final PersistentValue<Boolean> value)
	{
		return bind(value);
	}

	public ZenCheckBox bind(final PersistentValue<Boolean> value)
	{
		checkedValue = value;
		new CheckBoxBinding(this, binding, value);
		return this;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean checked)
	{
		// Writes only a state that differs from the value's, so a state that came from the value
		// is not written back into it. While unbound, nothing is written.
		if(checkedValue != null && !Boolean.valueOf(checked).equals(checkedValue.getValue()))
		{
			checkedValue.setValue(checked);
		}
	}

	public final class CheckBoxView extends AppCompatCheckBox
	{
		public CheckBoxView(final ActivityContext context)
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
			// Detaches the binding before the view's own detach, mirroring the attach above, which
			// comes after the view's.
			binding.detachBinding();
			super.onDetachedFromWindow();
		}
	}
}

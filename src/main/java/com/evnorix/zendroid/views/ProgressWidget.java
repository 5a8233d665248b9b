/*
 * Progress indicator widget over a ProgressBar. Its view starts the widget's binding after it
 * attaches to a window and stops it before it detaches, and hide sets the visibility to GONE.
 */
package com.evnorix.zendroid.views;

import android.view.View;
import android.widget.ProgressBar;

import app.context.ActivityContext;

public class ProgressWidget extends ZenView
{
	public final class ProgressWidgetView extends ProgressBar
	{
		public ProgressWidgetView(ActivityContext vc)
		{
			super(vc.context);
		}

		@Override
		public final void onAttachedToWindow()
		{
			super.onAttachedToWindow();
			binding.attachBinding();
		}

		@Override
		public final void onDetachedFromWindow()
		{
			binding.detachBinding();
			super.onDetachedFromWindow();
		}
	}

	@Override
	public final String getTypeName()
	{
		return "progress";
	}

	@Override
	public final View createView(ActivityContext vc)
	{
		return new ProgressWidgetView(vc);
	}

	public ProgressWidget(final ActivityContext context)
	{
		super(context);
	}

	/** Removes the indicator from the layout. */
	public final void hide()
	{
		setVisibility(View.GONE);
	}
}

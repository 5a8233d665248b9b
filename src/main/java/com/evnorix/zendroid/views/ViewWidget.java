/*
 * Plain View widget whose inner view attaches the widget's binding after it joins a window and
 * detaches the binding before it leaves.
 */
package com.evnorix.zendroid.views;

import android.view.View;

import app.context.ActivityContext;

public class ViewWidget extends ZenView<ActivityContext, android.view.View, ViewWidget>
{
	public class ViewWidgetView extends View
	{
		public ViewWidgetView(ActivityContext vc)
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
		return "view";
	}

	/**
	 * Unlike getTypeName this method is not final, so a subclass can supply another View.
	 */
	@Override
	public View createView(ActivityContext vc)
	{
		return new ViewWidgetView(vc);
	}

	public ViewWidget(final ActivityContext context)
	{
		super(context);
	}
}

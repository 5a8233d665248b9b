/*
 * List widget over a ListView whose attach and detach hooks start and stop the widget's binding
 * along with the window.
 */
package com.evnorix.zendroid.views;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ListView;

import app.context.ActivityContext;

public final class ListWidget extends ZenView
{
	public final class ListWidgetView extends ListView
	{
		public ListWidgetView(ActivityContext vc)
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
		return "listView";
	}

	@Override
	public final View createView(ActivityContext vc)
	{
		return new ListWidgetView(vc);
	}

	/**
	 * The constructor replaces the selector with an empty StateListDrawable, which has no states
	 * and draws nothing, so touched or selected rows show no highlight.
	 */
	public ListWidget(ActivityContext vc)
	{
		super(vc);
		((ListView)view).setSelector(new StateListDrawable());
	}
}

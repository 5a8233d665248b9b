/*
 * Runnable that calls notifyDataSetChanged on a pager PageAdapter, so the call can be posted and
 * run later.
 */
package com.evnorix.zendroid.views;

public final class DataSetNotifier implements Runnable
{
	public final PagerWidget.PagerWidgetView.PageAdapter owner;

	public DataSetNotifier(PagerWidget.PagerWidgetView.PageAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.notifyDataSetChanged();
	}

}

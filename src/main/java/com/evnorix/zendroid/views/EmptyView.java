package com.evnorix.zendroid.views;

import android.view.View;

import app.context.ActivityContext;

/** A view that shows nothing and takes no room: a header or footer slot left empty. */
public final class EmptyView extends ZenView<ActivityContext, View, EmptyView>
{
	public EmptyView(ActivityContext vc)
	{
		super(vc);
		view.setVisibility(View.GONE);
	}

	@Override
	public final View createView(ActivityContext vc)
	{
		return new View(vc.context);
	}

	@Override
	public final String getTypeName()
	{
		return "empty";
	}
}

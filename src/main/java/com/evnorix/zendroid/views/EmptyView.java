package com.evnorix.zendroid.views;

import android.view.View;

import app.context.ActivityContext;

/** A view that shows nothing and takes no room: a header or footer slot left empty. */
public final class EmptyView extends ZenView<ActivityContext, View, EmptyView>
{
	/**
	 * createView runs from the ZenView constructor, so the hidden view exists from construction.
	 */
	public EmptyView(ActivityContext vc)
	{
		super(vc);
	}

	@Override
	public final View createView(ActivityContext vc)
	{
		final View view = new View(vc.context);
		// Gone: it takes no room from the views beside it.
		view.setVisibility(View.GONE);
		return view;
	}

	@Override
	public final String getTypeName()
	{
		// Resources for this widget are looked up under this name.
		return "empty";
	}
}

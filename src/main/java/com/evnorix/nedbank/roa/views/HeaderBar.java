package com.evnorix.nedbank.roa.views;

import android.view.View;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.HorizontalLayout;

/**
 * The bar across the top of a screen that holds its title header.
 */
public class HeaderBar extends HorizontalLayout
{
	public HeaderBar(final ActivityContext context)
	{
		// The bar's context is given the path "header".
		super(context.withPath("header"));
		setBackgroundByName("background");
	}

	public final void setHeaderEnabled(final boolean enabled)
	{
		// GONE rather than INVISIBLE, so a disabled bar takes no space.
		view.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}
}

package com.evnorix.nedbanklib.views;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.TextBuilder;

/**
 * The app's text label, made by the screen factory's createTextBuilder.
 */
public class StyledTextBuilder extends TextBuilder
{
	/**
	 * Behaves exactly as TextBuilder; only the type is different.
	 */
	public StyledTextBuilder(final ActivityContext context)
	{
		super(context);
	}
}

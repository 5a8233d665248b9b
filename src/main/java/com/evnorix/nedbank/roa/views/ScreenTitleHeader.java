/*
 * Fills the header with a single title view whose text comes from the model's title and which
 * spans the header's full width.
 */
package com.evnorix.nedbank.roa.views;

import android.view.Gravity;

import app.context.ActivityContext;

import com.evnorix.nedbanklib.views.TitleHeader;
import com.evnorix.zendroid.views.GravityFrameParams;

import ui.controllers.ResultController;

/**
 * Title header of a screen: shows the screen's title, centred.
 */
public class ScreenTitleHeader extends TitleHeader
{
	public ScreenTitleHeader(final ActivityContext context, final ResultController session)
	{
		super(context, session);
	}

	@Override
	public void initViews()
	{
		titleStyle.applyGravity(Gravity.CENTER);
		titleStyle.bindText(model.title);
		final GravityFrameParams params = addViewFrom(titleStyle);
		// Because the title spans the full width, the text's own centre gravity puts the title at
		// the middle of the header.
		params.width = GravityFrameParams.MATCH_PARENT;
		params.setGravity(Gravity.CENTER);
	}
}

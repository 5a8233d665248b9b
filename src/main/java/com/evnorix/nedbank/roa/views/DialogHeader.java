package com.evnorix.nedbank.roa.views;

import android.view.Gravity;

import app.context.ActivityContext;

import com.evnorix.nedbanklib.views.TitleHeader;
import com.evnorix.zendroid.views.GravityFrameParams;

import ui.controllers.ResultController;

/**
 * Title header of a screen shown as a dialog: the screen's title at the start of the header, room
 * for a back button before it.
 */
public class DialogHeader extends TitleHeader
{
	public DialogHeader(final ActivityContext context, final ResultController controller)
	{
		super(context, controller);
	}

	@Override
	public void initViews()
	{
		// The text is centred within a title that spans the header's width.
		titleStyle.applyGravity(Gravity.CENTER);
		titleStyle.bindText(model.title);
		// The title fills the header's width.
		final GravityFrameParams params = addViewFrom(titleStyle);
		params.width = GravityFrameParams.MATCH_PARENT;
		params.setGravity(Gravity.CENTER);
	}
}

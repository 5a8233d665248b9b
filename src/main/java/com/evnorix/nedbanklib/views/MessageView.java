package com.evnorix.nedbanklib.views;

import android.view.ViewGroup;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.VerticalLayoutBuilder;

/**
 * A message on a screen: one text across the width, e.g. what the screen asks of the user.
 */
public final class MessageView extends VerticalLayoutBuilder
{
	public final StyledTextBuilder textView;

	public MessageView(final ActivityContext context)
	{
		super(context);
		textView = androidx.fragment.app.m.g(context, context);
		// The text spans the full width so it wraps at the screen's edge and not at the width of
		// its own content.
		addViewFrom(textView).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/** Shows the text of the key with its arguments. */
	public final void setMessage(final String key, final String[] args)
	{
		textView.setFormattedText(key, args);
	}
}

package com.evnorix.nedbank.roa.views;

import android.view.ViewGroup;

import app.config.SessionViewFactory;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ViewProvider;

/**
 * A row of a list across the list's width: the content of {@link #createContent} between a start
 * and an end offset. A tap on the row goes to its click listener.
 */
public abstract class ContentItemView extends HorizontalLayout {
	/** The row's content. */
	public final ViewProvider content;

	public final LinearWidget.LinearWidgetParams contentParams;

	public ContentItemView(final SessionViewFactory factory) {
		super(factory);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// createContent runs from this constructor, before a subclass's own fields are set, so it
		// must not rely on them.
		content = createContent(factory);
		contentParams = addViewFrom(content);
		// Width 0 with weight 1 lets the content take the row's width less the offsets.
		contentParams.width = 0;
		contentParams.weight = 1;
	}

	/** The content of the row. */
	public abstract ViewProvider createContent(SessionViewFactory factory);

	/** The space before the content. */
	public final void setStartOffset(final int offset) {
		// Margins of the content, not padding of the row, so the offsets narrow the content.
		contentParams.setMarginStart(offset);
	}

	/** The space after the content. */
	public final void setEndOffset(final int offset) {
		contentParams.setMarginEnd(offset);
	}
}

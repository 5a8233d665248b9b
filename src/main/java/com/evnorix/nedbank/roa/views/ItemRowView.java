package com.evnorix.nedbank.roa.views;

import android.view.Gravity;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ZenView;

/**
 * A row of a list that can be tapped: its content, which fills the row, and an arrow at the end.
 */
public class ItemRowView extends HorizontalLayout {

	/** What the row shows. */
	public final ZenView content;

	public ItemRowView(final ActivityContext context, final ZenView content) {
		super(context);
		this.content = content;
		final int padding = context.session.getDimension("content.padding");
		// The second value is half the content padding, e.g. 16 and 8.
		setPadding(padding, padding / 2);
		setBackgroundByName("list_item_background");
		final LinearWidget.LinearWidgetParams params = addViewFrom(content);
		// Width 0 with weight 1 lets the content take what the arrow leaves, so the arrow stays at
		// the end.
		params.width = 0;
		params.weight = 1;
		params.setGravity(Gravity.CENTER_VERTICAL);
		final ImageWidget arrow = new ImageWidget(context);
		arrow.setImage("ic_iconext");
		addViewFrom(arrow).setGravity(Gravity.CENTER_VERTICAL);
	}
}

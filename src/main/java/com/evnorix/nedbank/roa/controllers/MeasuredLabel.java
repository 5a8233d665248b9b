/*
 * Label for HeaderLabelCell that, after each layout pass, tells the owning bottom section how far
 * its bottom lies beyond its measured height.
 */
package com.evnorix.nedbank.roa.controllers;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.TextElement;
import com.evnorix.zendroid.views.ZenButton;

public final class MeasuredLabel extends TextElement<ActivityContext, ZenButton>.AttachAwareTextView {
	public final HeaderLabelCell owner;

	public MeasuredLabel(HeaderLabelCell cell, ActivityContext context) {
		cell.super(context);
		owner = cell;
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Example: with bottom 120 and measured height 80, bottomInset is set to 40.
		owner.owner.bottomInset.setValue(bottom - getMeasuredHeight());

	}
}

package com.evnorix.zendroid.views;

import app.context.ActivityContext;

/**
 * A text that shows a value, styled under "value".
 */
public class ValueView extends TextBuilder {

	public ValueView(final ActivityContext context) {
		super(context);
	}

	@Override
	public String getTypeName() {
		// Resources of this text are looked up under "value".
		return "value";
	}
}

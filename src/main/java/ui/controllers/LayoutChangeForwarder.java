/*
 * Forwards each layout change of an Android view to a static handler on the binding it was built
 * with; only the view is passed on, the old and new bounds are dropped.
 */
package ui.controllers;

import android.view.View;

/**
 * A listener forwarding layout change events to its binding.
 */
public final class LayoutChangeForwarder implements View.OnLayoutChangeListener {

	public final ViewBinder.Binding binder;

	public LayoutChangeForwarder(final ViewBinder.Binding binder) {
		this.binder = binder;
	}

	@Override
	public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
		ViewBinder.Binding.onLayoutChanged(binder, v);
	}

}

package com.evnorix.zendroid.views;

import app.context.ActivityContext;

import app.controller.BaseController;
import app.observable.EventValue;
import navigation.StackController;
import ui.controllers.ControllerObserver;

/**
 * The view of a {@link StackController}: it shows the view of the controller on top of the stack,
 * and puts the view of the next top in its place whenever the stack changes.
 *
 * @param <ZC> see {@link BaseController}
 * @param <VC> see {@link ActivityContext}
 */
public abstract class ControllerView<ZC extends BaseController, VC extends ActivityContext> extends ZenAbstractView<VC> implements Selectable<VC> {

	public final StackController stack;

	/** The view of the top controller, null while the stack is empty. */
	public Selectable shown;

	@SuppressWarnings("unchecked")
	public ControllerView(final VC context, final StackController controller) {
		super(context, controller);
		this.stack = controller;
		// Runs on each change of the stack's top controller.
		binding.new ValueCallback<ControllerObserver>("top", controller.current) {
			@Override
			public void onChanged(final EventValue<ControllerObserver> top) {
				show(top.getValue());
			}
		};
	}

	/** Replaces the shown view by the view of the controller. */
	@SuppressWarnings("unchecked")
	public final void show(final ControllerObserver top) {
		clearViews();
		// shown is cleared before the new view is made. If createView throws, shown stays null and
		// nothing stale stays on screen.
		shown = null;
		if (top != null) {
			// A new view is created each time, even when the same controller comes back to the
			// top.
			shown = top.createView(context);
			addView2(shown.getView());
		}
	}

	/** Back is handled by the shown view when it wants to. */
	@Override
	public boolean isSelected() {
		// Back is not handled while the stack is empty.
		return shown != null && shown.isSelected();
	}
}

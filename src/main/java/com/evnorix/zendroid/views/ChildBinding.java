/*
 * Binding for a child view that also keeps the LayoutBuilder it belongs to, while BindingBase
 * takes the context and controller.
 */
package com.evnorix.zendroid.views;

import app.context.ActivityContext;
import ui.controllers.ControllerObserver;

public final class ChildBinding extends BindingBase<ActivityContext>
{
	public final LayoutBuilder parent;

	public ChildBinding(LayoutBuilder parent, ActivityContext vc, ControllerObserver controller)
	{
		super(vc, controller);
		this.parent = parent;
	}
}

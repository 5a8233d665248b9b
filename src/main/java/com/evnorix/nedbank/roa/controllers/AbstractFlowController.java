/*
 * Base flow controller that gives the session's flows a content view and a transparent panel, and
 * decides how navigation tasks are shown. On phones every task goes to the controller stack. On
 * tablets the stage of the task decides whether it replaces the stack, only becomes the selected
 * item, or is queued as a new item. The expanded flag needs a tablet and at least one item, and it
 * is closed or cleared on every navigation.
 */
package com.evnorix.nedbank.roa.controllers;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.controller.BaseScreenView;
import app.observable.BooleanValue;

import navigation.FlowController;
import app.model.AvailabilityRule;
import app.model.FlagRule;
import navigation.NavigationTask;

import navigation.NavigationStages;

public abstract class AbstractFlowController extends FlowController<SessionController, SessionViewFactory, AvailabilityRule, FlagRule> {
	/**
	 * refreshExpanded sets this true only on a tablet with items; navigate sets it back to false.
	 */
	public final BooleanValue expanded = new BooleanValue(false);
	
	public AbstractFlowController(SessionController session) {
		super(session);
	}

	@Override
	public final FlowController.ContentLayout createContentView(final BaseScreenView parentFactory, final FlowController parent) {
		return new ContentView(this, (SessionViewFactory) parentFactory, parent,
				(SessionViewFactory) parentFactory);
	}

	@Override
	public final FlowController.PanelLayout createPanelView(BaseScreenView parentFactory, FlowController parent) {
		return new TransparentPanel(this, (SessionViewFactory) parentFactory, parent);
	}

	@Override
	public void refreshExpanded() {
		super.refreshExpanded();
		// Example: a tablet with two items gives true; a phone, or a tablet with an empty list,
		// gives false.
		Boolean shouldExpand = AbstractFlowController.this.getContext().isTablet() && !items.isEmpty();		
		AbstractFlowController.this.expanded.setValue(shouldExpand);
	}

	@Override
	public final void navigate(NavigationTask task, int flags) {
		int navigationPhase;
		// Before navigating, product tasks report a screen view with their event type and the
		// task's uuid.
		if (task instanceof ProductSource) {
			AnalyticsTracker analytics = getContext().getAnalyticsTracker();
			ProductSource productSource = (ProductSource) task;
			analytics.trackScreen(productSource.getEventType(), task.uuid);
		}
		// When not expanded, collapse runs unless the task's stage equals 5; in every other case
		// the flag is simply set to false.
		if (Boolean.FALSE.equals(expanded.getValue()) && !NavigationStages.equal(5, task.getStage())) {
			collapse();
		} else {
			expanded.setValue(Boolean.FALSE);
		}
		if (getContext().isTablet()) {
			navigationPhase = NavigationStages.typeOf(task.getStage());
			// typeOf maps the stage to a layout case; phones skip the switch and use the plain
			// stack navigation at the end.
			switch (navigationPhase) {
			// Cases 0 and 3 replace the stack content and clear the selection, differing only in
			// whether Back is shown; cases 1 and 2 only select the task and leave the stack alone.
			case 0:
				setBackVisible(false);
				this.controllerStack.navigate(task, flags);
				this.selectedItem.setValue(null);
				return;
			case 1:
				this.selectedItem.setValue(task);
				return;
			case 2:
				this.selectedItem.setValue(task);
				return;
			case 3:
				setBackVisible(true);
				this.controllerStack.navigate(task, flags);
				this.selectedItem.setValue(null);
				return;
			// Case 4 puts the task at the head of the item list, sets the session's loading flag
			// and runs the task through pushTask; any other type is ignored on tablets.
			case 4:
				this.items.add(0, task);
				getContext().loading.setValue(true);
				pushTask(task);
				return;
			default:
				return;
			}
		}
		this.controllerStack.navigate(task, flags);
	}
}

/*
 * Panel layout for AbstractFlowController flows that has a transparent background and keeps a
 * reference to its outer flow controller.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AvailabilityRule;
import app.model.FlagRule;

import navigation.FlowController;

import ui.controllers.Controller;

public final class TransparentPanel extends FlowController<SessionController, SessionViewFactory, AvailabilityRule, FlagRule>.PanelLayout {
	public final AbstractFlowController outer;
	public TransparentPanel(AbstractFlowController outer, SessionViewFactory content, Controller controller) {
		outer.super(content, controller);
		this.outer = outer;
		// Set in the constructor, so every panel from createPanelView starts transparent.
		setBackgroundColor("transparent");		
	}
	
}

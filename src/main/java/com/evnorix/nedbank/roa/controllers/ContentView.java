package com.evnorix.nedbank.roa.controllers;

import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AvailabilityRule;
import app.model.FlagRule;

import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import navigation.FlowController;

/**
 * The root layout of the app: the stack of opened screens above the tab bar of the menu
 * sections.
 */
public final class ContentView extends FlowController<SessionController, SessionViewFactory, AvailabilityRule, FlagRule>.ContentLayout {

	public final AbstractFlowController outer;

	/** The view of the stack. */
	public final Selectable stackView;

	/** The tab bar of the sections. */
	public final BottomLayoutSection bottomSection;

	/** The transact menu of the actions, over the stack; the tab bar's centre button opens it. */
	public final TransferSection transferSection;

	public ContentView(final AbstractFlowController outer, final SessionViewFactory factory, final FlowController parent, final SessionViewFactory menuFactory) {
		outer.super(factory);
		this.outer = outer;
		final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
		addViewFrom(column);
		stackView = outer.controllerStack.createView(factory);
		final FrameBinding stackBox = new FrameBinding(factory);
		final GravityFrameParams boxParams = stackBox.addViewFrom(stackView);
		boxParams.width = boxParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		transferSection = new TransferSection(this, factory);
		final GravityFrameParams menuParams = stackBox.addViewFrom(transferSection);
		menuParams.width = menuParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		final LinearWidget.LinearWidgetParams stackParams = (LinearWidget.LinearWidgetParams) column.addViewFrom(stackBox);
		stackParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		stackParams.height = 0;
		stackParams.weight = 1f;
		bottomSection = new BottomLayoutSection(this, menuFactory);
		bottomSection.bind(outer.sections, outer.selectedItem);
		column.addViewFrom(bottomSection).width = ViewGroup.LayoutParams.MATCH_PARENT;
		((LinearLayoutCompat) column.view).setOrientation(LinearLayoutCompat.VERTICAL);
	}

	/** Back goes to the stack. */
	@Override
	public final boolean isSelected() {
		return stackView.isSelected();
	}
}

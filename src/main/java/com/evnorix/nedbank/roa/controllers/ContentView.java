package com.evnorix.nedbank.roa.controllers;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivationState;
import app.model.AvailabilityRule;
import app.model.FlagRule;
import app.observable.MappedValue;

import com.evnorix.nedbanklib.views.EndDemoButton;

import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import navigation.FlowController;

import shared.SessionMode;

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

	/** Shown in demo mode over the screens: leaves the demo, back to the level of the device. */
	public final EndDemoButton endDemoButton;

	public ContentView(final AbstractFlowController outer, final SessionViewFactory factory, final FlowController parent, final SessionViewFactory menuFactory) {
		// ContentLayout is an inner class of FlowController, so outer is passed as its enclosing
		// instance.
		outer.super(factory);
		this.outer = outer;
		final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
		addViewFrom(column);
		// The stack, the transact menu and the end-demo button share one box. Each one added later
		// lies over the ones before it.
		stackView = outer.controllerStack.createView(factory);
		final FrameBinding stackBox = new FrameBinding(factory);
		final GravityFrameParams boxParams = stackBox.addViewFrom(stackView);
		boxParams.width = boxParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		// Added after the stack view, so the menu lies over the screens, as the field's comment
		// says.
		transferSection = new TransferSection(this, factory);
		final GravityFrameParams menuParams = stackBox.addViewFrom(transferSection);
		menuParams.width = menuParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		endDemoButton = new EndDemoButton(factory);
		endDemoButton.setOnClick(view -> outer.getContext().sessionState.updateState());
		// The button is visible only while the state is exactly SessionMode.DEMO (compared by
		// reference). Any other level hides it.
		endDemoButton.bindVisibility(new MappedValue<ActivationState, Boolean>(outer.getContext().stateObservable) {
			@Override
			public Boolean map(final ActivationState level) {
				return level == SessionMode.DEMO;
			}
		});
		// Added last and pinned to the top end corner, so it stays above both the stack and the
		// transact menu.
		stackBox.addViewFrom(endDemoButton).setGravity(Gravity.TOP | Gravity.END);
		final LinearWidget.LinearWidgetParams stackParams = column.addViewFrom(stackBox);
		stackParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// A height of 0 with weight 1 gives the box all the column height the tab bar leaves.
		stackParams.height = 0;
		stackParams.weight = 1f;
		bottomSection = new BottomLayoutSection(this, menuFactory);
		// The tabs follow the sections of the level and the selected entry, both held by outer.
		bottomSection.bind(outer.sections, outer.selectedItem);
		column.addViewFrom(bottomSection).width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The weight above works only because the column is vertical.
		column.view.setOrientation(LinearLayoutCompat.VERTICAL);
	}

	/** Back goes to the stack. */
	@Override
	public final boolean isSelected() {
		return stackView.isSelected();
	}
}

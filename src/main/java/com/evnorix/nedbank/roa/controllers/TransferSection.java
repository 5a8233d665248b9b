package com.evnorix.nedbank.roa.controllers;

import app.config.SessionViewFactory;
import app.model.FlagRule;
import app.observable.EventValue;

import com.evnorix.nedbanklib.views.navigation.TransferNavigationLayout;
import com.evnorix.nedbanklib.views.navigation.TransferNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The transact menu over the stack: the actions of the level (transfer, payment, bills,
 * prepaid) on a half circle above the tab bar's centre button, shown while the flow's
 * {@code actionsOpen} holds TRUE. Choosing an action closes the menu and opens its task.
 */
public final class TransferSection extends TransferNavigationLayout<FlagRule> {

	public final ContentView owner;

	/** The actions of the level, as the flow holds them. */
	public List<FlagRule> source;

	public TransferSection(final ContentView owner, final SessionViewFactory factory) {
		this.owner = owner;
		this.source = owner.outer.actions.getValue();
		// The fields are set before the base constructor runs, so getNavigationItems already holds
		// the flow's actions if it is asked for them from there.
		super(factory, owner.outer.actionsOpen);
		binding.new ValueCallback<List<FlagRule>>("actions", owner.outer.actions) {
			@Override
			public void onChanged(final EventValue<List<FlagRule>> actions) {
				// A null list becomes an empty one, so after any change the navigation view never
				// gets null items.
				source = actions.getValue() == null ? new ArrayList<FlagRule>() : actions.getValue();
				navigationView.refreshItems();
				navigationView.refreshLayout();
			}
		};
		binding.new ValueCallback<FlagRule>("chosen", navigationView.selection) {
			@Override
			public void onChanged(final EventValue<FlagRule> chosen) {
				final FlagRule rule = chosen.getValue();
				// A choice is acted on only while the menu is open. Choices made while it is
				// closed are ignored.
				if (rule != null && Boolean.TRUE.equals(owner.outer.actionsOpen.getValue())) {
					// The selection is cleared first, so the same action can be chosen again. The
					// callback this fires sees null and does nothing.
					navigationView.selection.setValue(null);
					// The menu closes before the task opens.
					owner.outer.collapse();
					owner.outer.selectEntry(rule, false);
				}
			}
		};
	}

	@Override
	public final TransferNavigationView<FlagRule> createNavigationView() {
		return new SelectedItemsView(this, context);
	}

	@Override
	public final List<FlagRule> getNavigationItems() {
		return source;
	}

	@Override
	public final void onNavigationOpened() {
		navigationView.refreshLayout();
	}
}

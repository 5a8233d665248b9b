/*
 * Transfer navigation view for a TransferSection that shows the section's enabled flag rules as
 * round ActionButtonCell tabs. Its view group, container and view are each a new
 * PageWidthCalculator arc layout. The first entry starts selected.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.view.ViewGroup;

import app.context.ActivityContext;
import app.model.FlagRule;
import app.transfer.menu.NavigationTab;

import com.evnorix.nedbanklib.views.navigation.TransferNavigationView;
import com.evnorix.zendroid.views.CellLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectedItemsView extends TransferNavigationView<FlagRule> {
	public final TransferSection owner;
	
	public SelectedItemsView(TransferSection section, ActivityContext context) {
		this.owner = section;
		super(context);
		this.setSelectedIndex(0);
	}

	@Override
	public final ViewGroup createViewGroup(ActivityContext context) {
		// Each of the three factory methods builds its own PageWidthCalculator instead of sharing
		// one.
		return new PageWidthCalculator(SelectedItemsView.this, context);
	}

	@Override
	public final NavigationTab createTab(String capability) {
		return new ActionButtonCell(SelectedItemsView.this, SelectedItemsView.this.activityContext, capability);
	}

	@Override
	public final CellLayout.CellContainer createContainer(ActivityContext context) {
		return new PageWidthCalculator(SelectedItemsView.this, context);
	}

	@Override
	public final List<FlagRule> getSelectedItems() {
		// owner.source is filtered on each call and its order is kept; disabled rules are dropped,
		// and an empty source gives an empty list.
		List<FlagRule> selected = new ArrayList<FlagRule>();
		Iterator iterator = this.owner.source.iterator();
		while (iterator.hasNext()) {
			FlagRule source = (FlagRule) iterator.next();
			if (source.isEnabled()) {
				selected.add(source);
			}
		}
		return selected;
	}

	@Override
	public final View createView(ActivityContext context) {
		return new PageWidthCalculator(SelectedItemsView.this, context);
	}

}

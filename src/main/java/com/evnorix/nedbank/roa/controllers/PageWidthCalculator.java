/*
 * Arc layout for the transfer navigation view, with its radius derived from the container's size.
 */
package com.evnorix.nedbank.roa.controllers;

import app.context.ActivityContext;

import com.evnorix.nedbanklib.views.navigation.TransferNavigationView;

import app.model.FlagRule;

public final class PageWidthCalculator extends TransferNavigationView<FlagRule>.ArcLayout {

	public PageWidthCalculator(SelectedItemsView itemsView, ActivityContext context) {
		itemsView.super(context);
	}

	@Override
	public final int computeRadius(int containerWidth, int containerHeight) {
		// Example: width 800 and height 100 give (400 - 100) / 4 = 75, times 3 = 225; integer
		// division truncates before the multiply.
		return ((containerWidth / 2 - containerHeight) / 4)*3;
	}

}

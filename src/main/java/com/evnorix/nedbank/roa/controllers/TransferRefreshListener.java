/*
 * Observes a named boolean and, on every change, refreshes the transfer navigation view's items
 * and then its layout.
 */
package com.evnorix.nedbank.roa.controllers;

import com.evnorix.nedbanklib.views.navigation.TransferNavigationView;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.BooleanValue;

import app.observable.EventValue;
import app.observable.Observables;

public final class TransferRefreshListener extends Observables.ValueCallback<Boolean> {

	public final TransferSection owner;
	public TransferRefreshListener(TransferSection section, LifecycleBinding host, String name, BooleanValue value) {
		host.super(name, value);
		owner = section;
	}

	@Override
	public final void onChanged(EventValue<Boolean> event) {
		// The event's value is not read, so true and false both refresh; items are refreshed
		// before the layout so that the layout sees the new items.
		TransferNavigationView view = owner.navigationView;
		view.refreshItems();
		view.refreshLayout();
	}

}

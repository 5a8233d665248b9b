/*
 * Observes a persisted page index and moves the page dots indicator to match it.
 */
package com.evnorix.nedbank.roa.controllers;

import com.evnorix.nedbank.roa.views.PageDotsView;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.PersistentValue;

import app.observable.EventValue;
import app.observable.Observables;

public final class PageDotsCallback extends Observables.ValueCallback<Integer> {
	public final SelectionController owner;
	public final PageDotsView pageDots;
	
	public PageDotsCallback(LifecycleBinding host, PersistentValue<Integer> value,
			SelectionController selection, PageDotsView pageDots) {
		host.super(value);
		owner = selection;
		this.pageDots = pageDots;
	}

	@Override
	public final void onChanged(EventValue<Integer> event) {
		if (event.getValue() != null){
			// A null value, or -1, leaves the dots unchanged.
			if (event.getValue() == -1){
				return;
			}
			// Page dots wrap around after 20 pages
			int val = event.getValue() % 20;
			pageDots.setCurrentPage(val);
		}	
	}
}

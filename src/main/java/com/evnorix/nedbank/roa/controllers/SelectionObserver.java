/*
 * Watches the selected item and tells the SectionController to select its section when the
 * selection moves to a different index.
 */
package com.evnorix.nedbank.roa.controllers;

import app.model.AvailabilityRule;

import ui.controllers.ChildControllers;

import app.observable.ObservableValue;

import app.observable.EventValue;

public final class SelectionObserver extends ChildControllers.ValueSubscription<AvailabilityRule> {

	public final SectionController owner;
	/**
	 * Index of the last non-null selection; it starts at 0.
	 */
	public int lastSection;
	public SelectionObserver(SectionController section, ChildControllers host, ObservableValue<AvailabilityRule> selectedItem) {
		host.super(selectedItem);
		owner = section;
	}

	@Override
	public final void onChanged(EventValue<AvailabilityRule> event) {
		if (event != null && event.getValue() != null) {
			// Example: a first selection at index 0 does nothing, because lastSection starts at 0;
			// a later selection at 2 calls selectSection once.
			if(lastSection != event.getIndex()) {
				owner.selectSection(event.getValue());	
			}	
			lastSection = event.getIndex();
		}
	}

}

/*
 * Calls owner.update() whenever the second toggle delivers a new version whose value is true. It
 * ignores null events and versions it has already handled.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class SecondToggleObserver extends Observables.ValueCallback<Boolean> {

	public final DateFormController owner;
	public int lastVersion;

	public SecondToggleObserver(DateFormController owner, LifecycleBinding activity, ObservableValue secondToggle) {
		activity.super(secondToggle);
		this.owner = owner;
		// Starting from the toggle's current version skips the value present at subscription, so
		// only later versions can trigger an update.
		lastVersion = owner.state.secondToggle.getVersion();
	}

	@Override
	public final void onChanged(EventValue<Boolean> eventValue) {
		if (eventValue != null && lastVersion != eventValue.getVersion()) {
			// only a new version that switches the toggle on triggers an update
			if (Boolean.TRUE.equals(eventValue.getValue())) {
				owner.update();
				// The version is stored only after an update, so a false value arriving at a new
				// version is not recorded.
				lastVersion = eventValue.getVersion();
			}
		}
	}
}

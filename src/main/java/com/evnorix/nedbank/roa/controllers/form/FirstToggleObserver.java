/*
 * Calls owner.update() each time the first toggle delivers a new version whose value is true. It
 * remembers the last handled version so repeated deliveries of that version are ignored.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;
import com.evnorix.zendroid.views.LifecycleBinding;

public final class FirstToggleObserver extends Observables.ValueCallback<Boolean> {

	public final DateFormController owner;
	public int lastVersion;

	public FirstToggleObserver(DateFormController owner, LifecycleBinding activity, BooleanValue firstToggle) {
		activity.super(firstToggle);
		this.owner = owner;
		// Seeding with the current version skips the value already present at subscription; for
		// example, version 3 at start means only version 4 or later can trigger an update.
		lastVersion = owner.state.options.firstToggle.getVersion();
	}

	@Override
	public final void onChanged(EventValue<Boolean> eventValue) {
		if (lastVersion != eventValue.getVersion()) {
			// only a new version that switches the toggle on triggers an update
			if (Boolean.TRUE.equals(eventValue.getValue())) {
				owner.update();
				lastVersion = eventValue.getVersion();
			}
		}
	}
}

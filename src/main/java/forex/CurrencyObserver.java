/*
 * Runs an availability rule's task when a new event arrives for the watched value. If the event's
 * count differs from the last one seen and the rule is not available in the owner's session, the
 * rule builds a task and starts it.
 */
package forex;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.controllers.Controller;
import app.config.SessionController;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;

public final class CurrencyObserver extends ChildControllers.ValueSubscription<AvailabilityRule>
{
	/**
	 * Starts at Java's default of 0, so a first event whose count is 0 counts as already seen and
	 * is ignored.
	 */
	public int lastCount;
	public final ForexController owner;
	
	public CurrencyObserver(final ForexController owner, final ChildControllers controllers, final ObservableValue value) {
		this.owner = owner;
		controllers.super(value);
	}
	
	@Override
	public final void onChanged(final EventValue<AvailabilityRule> eventValue) {
		if (eventValue == null || eventValue.getValue() == null) {
			return;
		}
		if (this.lastCount != eventValue.getCount()) {
			final AvailabilityRule value = eventValue.getValue();
			final Controller controller = this.owner;
			if (!value.isAvailable((SessionController)controller.getContext())) {
				value.buildTask((SessionController)controller.getContext()).start();
			}
		}
		// Updated after every non-null event, so an event that repeats a count does nothing.
		this.lastCount = eventValue.getCount();
	}
}

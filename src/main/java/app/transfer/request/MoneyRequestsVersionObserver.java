/*
 * Watches an availability rule and, for each new version of it, starts the rule's handler if the
 * rule is not fulfilled for the current session.
 */
package app.transfer.request;

import app.config.SessionController;
import app.observable.EventValue;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;
import ui.controllers.BaseController;
import ui.controllers.ChildControllers;

public final class MoneyRequestsVersionObserver extends ChildControllers.ValueSubscription<AvailabilityRule>
{
    private final MoneyRequestsDataObserver dataObserver;
    /**
     * Version of the last non-null event handled; starts at 0.
     */
    public int lastVersion;

    public MoneyRequestsVersionObserver(MoneyRequestsDataObserver dataObserver, ChildControllers controller, ObservableValue rule)
    {
        controller.super(rule);
        this.dataObserver = dataObserver;
    }

    // Re-checks the rule only when a new version of it arrives.
    @Override public void onChanged(EventValue<AvailabilityRule> event)
    {
        // Null events and null rule values are skipped and leave lastVersion unchanged.
        if ((event != null) && (event.getValue() != null)) {
            if (lastVersion != event.getVersion()) {
                AvailabilityRule rule = event.getValue();
                BaseController controller = dataObserver;
                if (!rule.isFulfilled((SessionController) controller.getContext()))
                    rule.createHandler((SessionController) controller.getContext()).start();
            }
            // Stored after the check, so events with versions 2, 2, 3 run the check on the first 2
            // and on 3 only.
            lastVersion = event.getVersion();
        }
    }
}

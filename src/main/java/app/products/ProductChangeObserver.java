/*
 * Watches the selected availability rule. When an event with a new version arrives and the rule
 * reports itself unavailable for the session, it creates the rule's task and resumes it.
 */
package app.products;

import app.model.AvailabilityRule;
import ui.controllers.ChildControllers;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.config.SessionController;

public final class ProductChangeObserver extends ChildControllers.EventSubscription<AvailabilityRule> {

    public final ProductSection owner;
    /**
     * Version of the last non-null event. It starts at 0, so a first event with version 0 is
     * treated as already seen.
     */
    public int lastState;

    public ProductChangeObserver(ProductSection section, ChildControllers st, ObservableValue d) {

        owner = section;
        st.super(d);
    }

    @Override
    public final void onChanged(EventValue<AvailabilityRule> event) {

        if (event == null || event.getValue() == null) {
            return;
        }

        if (lastState != event.getVersion()) {

            AvailabilityRule ar = event.getValue();
            SimpleController parent = owner;

            if (!ar.isAvailable(parent.getContext())) {
                ar.createTask(parent.getContext()).resume();
            }
        }
        // Updated for every non-null event, so a repeat of the same version, e.g. 3 after 3, is
        // skipped.
        lastState = event.getVersion();
    }
}

/*
 * Recomputes the PrepaidItemsController's summary each time the watched Provider property changes.
 * The new provider is not read here, and computeSummary receives only the controller, so it must
 * take its inputs from the controller's own state.
 */
package app.ralvetia;

import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class MeterRefreshObserver extends ChildControllers.Subscription<Provider> {
    public final PrepaidItemsController outer;

    public MeterRefreshObserver(PrepaidItemsController controller, ChildControllers group, ObservableProperty<Provider> prop) {
        group.super(prop);
        this.outer = controller;
    }

    @Override
    public final void onChanged(EventValue<Provider> event) {
        outer.summary.setValue(PrepaidItemsController.computeSummary(outer));
    }
}

package app.ralvetia;

import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider2;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

/**
 * Any provider change, including a null one, recomputes the summary from the controller's current
 * state.
 */
public final class MeterRefreshObserver extends ChildControllers.Subscription<Provider2> {
    public final PrepaidItemsController outer;

    public MeterRefreshObserver(PrepaidItemsController controller, ChildControllers group, ObservableProperty<Provider2> prop) {
        group.super(prop);
        this.outer = controller;
    }

    @Override
    public final void onChanged(EventValue<Provider2> event) {
        outer.summary.setValue(PrepaidItemsController.computeSummary(outer));
    }
}

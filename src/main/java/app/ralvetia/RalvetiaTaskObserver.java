/*
 * One-shot listener for a provider-picking outcome. The first non-null Outcome unbinds the
 * subscription, and if that outcome holds present, non-null data, the provider is posted to the
 * controller's form selection.
 */
package app.ralvetia;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.controllers.Outcome;

public final class RalvetiaTaskObserver extends ChildControllers.Subscription<Outcome<Provider>> {
    public final PrepaidItemsController<?> controller;

    public RalvetiaTaskObserver(PrepaidItemsController<?> controller, ChildControllers group, PersistentValue<Outcome<Provider>> value) {
        group.super(value);
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Outcome<Provider>> event) {
        if (event != null) {
            Outcome<Provider> outcome = event.getValue();
            if (outcome != null) {
                // unbind runs before the data check, so an absent or empty outcome also ends the
                // subscription, and no later outcome reaches this observer.
                unbind();
                if (outcome.isPresent() && outcome.data != null) {
                    controller.form.selection.postValue(outcome.data);
                }
            }
        }
    }
}

package app.billitem;

import java.io.Serializable;

import app.controller.BaseController;
import app.model.AvailabilityRule;
import app.observable.EventValue;
import app.observable.Observables;
import navigation.ServiceTask;

/**
 * The action chosen in a row's action list: its screen opens, and once that screen finishes with
 * TRUE the row is activated ({@link BillListItem#onActivated}).
 */
public final class StateObserver extends Observables.ValueCallback<AvailabilityRule> {
    public final BillListItem item;

    public StateObserver(BillListItem item, Observables binding, EventValue value) {
        binding.super(value);
        this.item = item;
    }

    @Override
    public final void onChanged(EventValue<AvailabilityRule> value) {
        // A cleared choice (no event or no rule) opens nothing.
        if (value == null || value.getValue() == null) {
            return;
        }
        ServiceTask task = value.getValue().createTask((BaseController) item.activity.serviceContext);
        // The result is watched before the screen opens, so its TRUE is never missed.
        new ActivationObserver(item, task.children, (EventValue<Serializable>) task.result);
        task.navigate(task, 0);
    }
}

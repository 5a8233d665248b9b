package app.ralvetia;

import app.events.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

import java.io.Serializable;

public final class ToggleResultHandler extends ChildControllers.Subscription<Serializable> {
    public final PrepaidBeneficiaryListController owner;

    public ToggleResultHandler(PrepaidBeneficiaryListController owner, ChildControllers childControllers, PersistentValue anchor) {
        childControllers.super(anchor);
        this.owner = owner;
    }

    @Override
    public void onResult(EventValue<Serializable> e) {
        if (Boolean.TRUE.equals(e.getValue())) {
            this.owner.presenter.reload();
        }
    }
}

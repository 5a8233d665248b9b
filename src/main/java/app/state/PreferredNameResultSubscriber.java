/*
 * Completes the preferred name screen: any change on the observed value sets an ok result on its
 * controller, without reading the Integer it carries.
 */
package app.state;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class PreferredNameResultSubscriber extends ChildControllers.Subscription<Integer> {
    public final PreferredNameController controller;

    public PreferredNameResultSubscriber(PreferredNameController controller, ChildControllers parent, PersistentValue observable) {
        parent.super(observable);
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Integer> value) {
        this.controller.setResult(ControllerResult.ok());
    }
}

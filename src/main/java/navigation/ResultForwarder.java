/*
 * Writes a successful controller result into a target persistent value, once, unbinding on the
 * first change. ServiceTask.executeWithParams uses it to pass a bundle's result back to the value
 * the request started from.
 */
package navigation;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;

import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

import app.observable.EventValue;

import app.observable.ObservableValue;
import app.observable.PersistentValue;

public final class ResultForwarder extends ChildControllers.Subscription<ControllerResult<Object>> {
    public final ObservableValue mainLoginController;
    public final ServiceTask owner;

    public ResultForwarder(BaseScreenController controller, ChildControllers children, PersistentValue event, PersistentValue mainLoginController) {
        children.super( event );
        this.mainLoginController = mainLoginController;
        this.owner = controller;
    }

    @Override
    public final void onChanged( EventValue<ControllerResult<Object>> event) {
        unbind(); // Call ONLY ONCE.
        // Failed or null results are ignored, so the target keeps the value the bundle was seeded
        // with.
        if ( event != null && event.getValue() != null  && event.getValue().isSuccess() ) {
            mainLoginController.setValue( event.getValue().value );
        }
    }
}

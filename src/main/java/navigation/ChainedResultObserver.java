/*
 * Copies a successful controller result into another persistent value, once. The observer unbinds
 * on its first change, and it forwards only results flagged as success, so failures and nulls are
 * dropped. RequestTask.executeRequest creates it with a bundle's result as the source and the
 * original service result as the target.
 */
package navigation;

import com.evnorix.nedbank.roa.controllers.AbstractScreenController;

import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

import app.observable.EventValue;

import app.observable.ObservableValue;
import app.observable.PersistentValue;

public final class ChainedResultObserver extends ChildControllers.Subscription<ControllerResult<Object>> {
    public final RequestTask<?, ?> login;
    public final ObservableValue mainLoginController;

    public ChainedResultObserver(AbstractScreenController controller, ChildControllers children, PersistentValue event, PersistentValue mainLoginController) {
        children.super( event );
        // The controller is held as a RequestTask; onChanged does not use it.
        this.login = controller;
        this.mainLoginController = mainLoginController;
    }

    @Override
    public final void onChanged( EventValue<ControllerResult<Object>> event) {
        unbind(); // Call ONLY ONCE.
        if ( event != null && event.getValue() != null  && event.getValue().isSuccess() ) {
            // The target receives the result's value field, not the ControllerResult wrapper.
            mainLoginController.setValue( event.getValue().value );
        }
    }
}

/*
 * Passes one result from a child controller's event to a ResultCallback, then stops listening.
 */
package navigation;

import navigation.ResultCallback;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;

import ui.controllers.ChildControllers;

import app.observable.EventValue;

import java.io.Serializable;

public final class CallbackObserver extends ChildControllers.Subscription<Object> {
    public final ResultCallback callback;
    public final ServiceTask owner;

    public CallbackObserver(BaseScreenController controller, ChildControllers children, EventValue event, ResultCallback callback) {
        children.super(event);
        this.callback = callback;
        // The screen controller is kept as its ServiceTask owner; onChanged does not read it.
        this.owner = controller;
    }

    @Override
    public final void onChanged( EventValue<Object> event) {
        unbind(); // Call ONLY ONCE.
        Object info = event.getValue();
        // The unbind comes before this cast, so the subscription is already gone even if the value
        // is not Serializable and the cast throws.
        callback.onResult((Serializable) info);
    }
}

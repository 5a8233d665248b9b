/*
 * Delivers one Serializable result from a persistent value to a ResultCallback and then unbinds.
 * ServiceTask.loadWithCallback subscribes it to the task's own result.
 */
package navigation;

import navigation.ResultCallback;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;

import ui.controllers.ChildControllers;

import app.observable.EventValue;

import java.io.Serializable;

import app.observable.PersistentValue;

public final class OwnResultObserver extends ChildControllers.Subscription<Serializable> {
    public final ResultCallback callback;
    public final ServiceTask owner;

    public OwnResultObserver(BaseScreenController controller, ChildControllers children, PersistentValue event, ResultCallback callback) {
        children.super(event);
        this.callback = callback;
        // The screen controller is kept as owner only; onChanged does not use it.
        this.owner = controller;
    }

    @Override
    public final void onChanged(EventValue<Serializable> event) {
        unbind(); // Call ONLY ONCE.
        Serializable info = event.getValue();
        callback.onResult( info );
    }
}

/*
 * Subscribes to an integer model. The first change that carries a non-null value makes it unbind
 * itself and post a task to the main thread.
 */
package app.ui.actions;

import androidx.activity.i_2;

import app.observable.EventValue;
import app.observable.PersistentValue;
import app.util.MainThread;

import ui.controllers.ChildControllers;

public final class IntegerValueListener extends ChildControllers.Subscription<Integer> {

    public final ActionController owner;

    public IntegerValueListener(ActionController controller, ChildControllers io, PersistentValue model) {
        // Qualified superclass construction: Subscription is an inner class, so it needs an
        // enclosing ChildControllers instance, and io supplies it.
        io.super(model);
        owner = controller;
    }

    @Override
    public void onChanged(EventValue<Integer> cvi) {
        // Both a null event and an event with a null value are ignored, and the listener stays
        // bound.
        if (cvi == null || cvi.getValue() == null)
            return;

        // It unbinds before posting the task.
        unbind();
        MainThread.post(new i_2(22, this), false);
    }
}

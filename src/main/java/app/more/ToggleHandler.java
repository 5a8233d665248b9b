/*
 * Subscription that reloads the list screen's results each time the watched value changes to
 * Boolean TRUE. FALSE, null and any other value leave the list as it is.
 */
package app.more;

import java.io.Serializable;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;
import app.observable.EventValue;

public final class ToggleHandler extends ChildControllers.Subscription<Serializable> {

    public final ListScreen listScreen;

    public ToggleHandler(ListScreen listScreen, ChildControllers me, PersistentValue persistentValue) {
        this.listScreen = listScreen;
        me.super(persistentValue);
    }

    @Override
    public final void onChanged(EventValue<Serializable> eventValue) {
        if (Boolean.TRUE.equals(eventValue.getValue())) {
            this.listScreen.listController.results.reload();
        }
    }
}

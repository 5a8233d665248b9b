/*
 * Subscription, created as an inner instance of the given ListeningController for an origin
 * binding and an observed property. It calls notifyChanged on each change event and ignores the
 * event's value.
 */
package app.binding;

import app.observable.EventValue;

import java.io.Serializable;

import ui.controllers.ListeningController;

/**
 * Forwards change events of an observed input property to the notifier.
 */
public final class ChangeListener extends ListeningController.Subscription<Serializable> {

    public final PropertyBinding.Notifier callback;

    public ChangeListener(PropertyBinding.Notifier callback, ListeningController listeningController, PropertyBinding.ObservedBinding origin, ObservableProperty observable) {
        listeningController.super(origin, observable);
        this.callback = callback;
    }

    @Override
    public final void onChanged(EventValue<Serializable> event) {
        callback.notifyChanged();
    }

}

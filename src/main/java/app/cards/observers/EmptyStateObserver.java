/*
 * Observer that, whenever a watched string value changes, shows the holder only while the holder's
 * list is empty and hides it otherwise.
 */
package app.cards.observers;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;

public final class EmptyStateObserver extends Observables.ValueCallback<String> {
    public final EmptyStateObserverHolder holder;

    public EmptyStateObserver(EmptyStateObserverHolder holder, LifecycleBinding binding, PersistentValue owner) {
        // This qualified super call creates the inner ValueCallback with binding as its enclosing
        // instance.
        binding.super(owner);
        this.holder = holder;
    }

    @Override
    public final void onChanged(EventValue<String> value) {
        // The event payload is never read, so visibility depends only on the list size at the
        // moment of the change.
        holder.setVisible(holder.list.size() == 0);
    }
}

/*
 * Reacts to changes of the current navigation item. It either selects that entry in the flow
 * controller or, when a task was left pending, resumes that task and clears it. The event version
 * is remembered, so a repeated delivery of the same version does nothing.
 */
package navigation;

import com.evnorix.nedbank.roa.controllers.AbstractFlowController;

import ui.controllers.ChildControllers;

import app.observable.EventValue;

import navigation.NavigationEntry;

import app.observable.PersistentValue;

/**
 * <p>
 * Observes the latest navigation item.
 * </p>
 */
public final class ItemChangeObserver extends ChildControllers.Subscription {
    /**
     * Starts at 0, so an event whose version is 0 counts as already seen on its first delivery.
     */
    public int lastIndex;
    public final FlowController navigation;

    public ItemChangeObserver( AbstractFlowController container, ChildControllers children, PersistentValue event) {
        children.super( event );
        this.navigation = container;
    }

    @Override
    public final void onChanged( EventValue event) {
        if( event != null && event.getValue() != null ) {
            if( lastIndex != event.getVersion() ) {
                NavigationEntry entry = (NavigationEntry) event.getValue();
                // A pending task is resumed instead of selecting the entry
                if( navigation.pendingTask == null ) {
                    navigation.selectEntry( (NavigationEntry) event.getValue(), true );
                } else {
                    navigation.pendingTask.resume();
                    // Cleared after resuming so the next item change selects its entry normally.
                    navigation.pendingTask = null;
                }

                NavigationEntry controller = (NavigationEntry) event.getValue();
            }
            // Updated for every non-null value, repeats included.
            lastIndex = event.getVersion();
        }
    }
}

package navigation;

import com.evnorix.nedbank.roa.controllers.AbstractFlowController;

import ui.controllers.ChildControllers;
import navigation.ResultHandler;
import navigation.ResultHandlerWrapper;
import navigation.StackController;

import navigation.NavigationStages;

import app.observable.EventValue;

import app.observable.PersistentValue;

/**
 * <p>
 * Handles stage navigation.
 * </p>
 */
public final class StateChangeObserver extends ChildControllers.Subscription {
    public final FlowController navigation;

    public StateChangeObserver( AbstractFlowController container, ChildControllers children, PersistentValue event) {
        children.super( event );
        this.navigation = container;
    }

    @Override
    public final void onChanged( EventValue event) {
        // event itself is not null-checked here, unlike the other observers.
        if( event.getValue() != null ) {
            NavigationTask controller = (NavigationTask) event.getValue();
            // Stage 1 replaces a controller of the same class, stage 2 starts from an empty stack,
            // and other stages simply push.
            switch( NavigationStages.ordinal( controller.getStage() ) ) {
            case 1:
                // Drop the top controller when it matches the incoming one
                if( navigation.getBackStackSize() > 0 && navigation.controllerStack.top().isSameClass( controller ) ) {
                    navigation.controllerStack.pop();
                }
                break;
            case 2: // Clear the stack
                // All at once: the controllers below are not shown (nor their loads started) on the way.
                navigation.controllerStack.clear();
                break;
            default:
                break;
            }
            // Put the new controller on top
            StackController nav = navigation.controllerStack;
            // Result handlers are wrapped so their results reach them through the stack.
            nav.push( controller instanceof ResultHandler
                    ? new ResultHandlerWrapper<>( controller, (ResultHandler) controller )
                    : controller );
        } else { // No event data, so clear the stack
            while( navigation.controllerStack.pop() ) { /* No-op */ }
        }
    }
}

/*
 * Base controller for tasks that run service requests and feed the outcome back into a persistent
 * value. executeRequest bundles the services with the value's current content and subscribes a
 * ChainedResultObserver, so that a successful bundle result is written back. It then adds the
 * bundle as an observer. Errors the context deems retryable are dropped rather than passed to the
 * superclass.
 */
package navigation;

import com.evnorix.nedbank.roa.controllers.AbstractScreenController;

import ui.controllers.Controller;
import ui.controllers.ResultBundle;

import app.controller.BaseController;
import app.controller.BaseScreenView;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import app.observable.PersistentValue;

public abstract class RequestTask<CONTEXT extends BaseController, VIEW_CONTEXT extends BaseScreenView> extends ui.controllers.BaseController<CONTEXT, VIEW_CONTEXT> {

    /**
     * A random UUID per instance, giving each task its own identifier.
     */
    public final String uuid = UUID.randomUUID().toString();

    public final String getUuid() {
        return uuid;
    }

    public RequestTask( CONTEXT context) {
        super(context);
    }

    @Override
    public final void onError(Exception error) {
        if(!getContext().isRetryable(error)){
            super.onError( error );
        }
    }

    public final void executeRequest( PersistentValue serviceResult, List services ) {
        ResultBundle bundle = new ResultBundle<>( getContext(), services );
        // The persistent value must hold a Serializable or null, or this cast throws.
        bundle.initialValue = (Serializable) serviceResult.getValue();
        // The cast requires this task to be an AbstractScreenController at runtime.
        new ChainedResultObserver( (AbstractScreenController) this, children, bundle.result, serviceResult );
        addObserver( bundle );
    }

}

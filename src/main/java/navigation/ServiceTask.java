/*
 * A navigation task that starts other controllers and hands their results back. executeWithParams
 * runs services in a ResultBundle seeded from a persistent value and writes a successful result
 * back into that value via ResultForwarder. runWithCallback adds a child controller and passes its
 * first result to a callback. loadWithCallback subscribes a callback to this task's own result and
 * then resumes the task. In each case the one-shot subscription is created before the controller
 * is added or resumed, and navigation calls go to the context's handler.
 */
package navigation;

import app.context.ActivityContext;
import navigation.ResultCallback;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;

import ui.controllers.ControllerObserver;
import ui.controllers.ResultBundle;
import ui.controllers.ResultController;

import app.controller.BaseController;
import app.controller.BaseScreenView;

import java.io.Serializable;
import java.util.List;

import app.observable.PersistentValue;

public abstract class ServiceTask<CONTEXT extends BaseController, VIEW_CONTEXT extends ActivityContext, RES extends Serializable>
        extends NavigationTask<CONTEXT, VIEW_CONTEXT, RES> {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible when the class changes.
     */
    private static final long serialVersionUID = -459387358257820372L;

    protected ServiceTask() {
        super(null);
    }

    public ServiceTask(CONTEXT context) {
        super(context);
    }

    public final void executeWithParams(PersistentValue serviceResult, List services) {
        ResultBundle bundle = new ResultBundle<>(this.getContext(), services);
        bundle.initialValue = (Serializable) serviceResult.getValue();
        // The observer is not stored here; its constructor ties it to children and to the bundle's
        // result.
        new ResultForwarder((BaseScreenController) this, children, bundle.result, serviceResult);
        super.addObserver(bundle);
    }

    public final void runWithCallback(ResultController controller, ResultCallback callback) {
        // Listens on the child controller's own result value rather than on this task's.
        new CallbackObserver((BaseScreenController) this, children, controller.result, callback);
        super.addObserver(controller);
    }

    public final void loadWithCallback(ResultCallback callback) {
        new OwnResultObserver((BaseScreenController) this, children, this.result, callback);
        // Resuming navigates to this task at back-stack index 0 through the context's handler.
        this.resume();
    }

    @Override
    public final void onError(Exception error) {
        // Retryable errors stop here; only the others reach the superclass.
        if (!getContext().isRetryable(error)) {
            super.onError(error);
        }
    }

    @Override
    public final void addObserver(ControllerObserver observer) {
        super.addObserver(observer);
    }

    @Override
    public final void navigate( NavigationTask<CONTEXT, VIEW_CONTEXT, RES> ituneController, int indexInBackStack) {
        // Delegates to the handler of the context, which does the actual stack change.
        this.getContext().getHandler().navigate( ituneController, indexInBackStack);
    }
    /** The same as {@link #navigate}: opens the task. */
    public final void pushScreen(NavigationTask<CONTEXT, VIEW_CONTEXT, RES> task, int indexInBackStack) {
        navigate(task, indexInBackStack);
    }

    public void resume() {
        // resume is the only public method here that is not final, so subclasses may change how
        // the task is reopened.
        this.navigate( this, 0 );
    }

}

package navigation;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.observable.EventValue;

import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import ui.controllers.ControllerObserver;
import ui.controllers.ResultController;
import ui.controllers.ResultStyle;

/**
 * Puts a task that is a {@link ResultHandler} on the stack: the task runs as the wrapper's child,
 * is shown through it, and its result goes to the handler.
 */
public final class ResultHandlerWrapper<ZC extends ServiceContext, VC extends ActivityContext, RES extends Serializable> extends ResultController<ZC, VC, RES> {
	private static final long serialVersionUID = 2267720385145418803L;

	public final ControllerObserver<ZC, VC, RES> task;
	public final ResultHandler handler;

	public ResultHandlerWrapper(final ControllerObserver<ZC, VC, RES> task, final ResultHandler handler) {
		super(task.getContext());
		this.task = task;
		this.handler = handler;
		// The task becomes one of the wrapper's children, so it runs while the wrapper runs.
		children.addChild(task);
		// The subscription belongs to the same children, so the result reaches the handler for as
		// long as the wrapper's children are kept.
		children.new Subscription<RES>(task.getResult()) {
			@Override
			public void onChanged(final EventValue<RES> result) {
				handler.handleResult(result.getValue());
			}
		};
	}

	@Override
	public ResultStyle getPrimaryStyle() {
		return task.getPrimaryStyle();
	}

	@Override
	public ResultStyle getSecondaryStyle() {
		return task.getSecondaryStyle();
	}

	/**
	 * The wrapper answers for the task here, so the stack treats it as the task it shows.
	 */
	@Override
	public boolean isSameClass(final ControllerObserver<?, ?, ?> observer) {
		return task.isSameClass(observer);
	}

	@Override
	public Selectable<VC> createView(final VC context) {
		return task.createView(context);
	}
}

package ui.controllers;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.observable.PersistentValue;

import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

/**
 * A child controller that is shown over its parent's views and ends with a result: an alert, a
 * dialog or a screen pushed onto a stack.
 *
 * @param <ZC> see {@link ServiceContext}
 * @param <VC> see {@link ActivityContext}
 * @param <RES> type of the result value
 */
public interface ControllerObserver<ZC extends ServiceContext, VC extends ActivityContext, RES extends Serializable>
		extends Controller<ZC, VC> {

	/** How the view comes in. */
	ResultStyle getPrimaryStyle();

	/** How the view goes out. */
	ResultStyle getSecondaryStyle();

	/**
	 * Setting the result ends the observer. ViewBinder removes it on the first change.
	 */
	PersistentValue getResult();

	/**
	 * Lets a host tell whether a new observer is of the same kind as one already shown.
	 */
	boolean isSameClass(ControllerObserver<?, ?, ?> observer);

	/**
	 * Called each time the observer is shown, so it may be called more than once.
	 */
	Selectable<VC> createView(VC context);
}

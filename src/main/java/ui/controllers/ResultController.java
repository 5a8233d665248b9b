package ui.controllers;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.observable.ValueSource;
import app.observable.PersistentValue;

import java.io.Serializable;

/**
 * The primary reason for this class is to define a unified contract for result retrieval.
 * Observers of the same class are considered the same by {@link #isSameClass}.
 *
 * @param <ZC> see {@link ServiceContext}
 * @param <VC> see {@link ActivityContext}
 * @param <RES> type of result value
 */
public abstract class ResultController<ZC extends ServiceContext, VC extends ActivityContext,
RES extends Serializable> extends BaseController<ZC, VC> implements ControllerObserver<ZC, VC, RES>, ValueSource<RES> {

	private static final long serialVersionUID = 8381434515114240538L;
	/**
	 * Shared style instances returned by every result controller unless a subclass overrides the
	 * getters.
	 */
	public static final ResultStyle
			PRIMARY_STYLE = new ResultStyle(2, 2),
			SECONDARY_STYLE = new ResultStyle(3, 3);

	/** The result boxed value. */
	public final PersistentValue<RES> result;

	/** The title value. */
	public final PersistentValue<String> title;

	public ResultController(final ZC context) {
		super(context);
		// The result starts empty; setResult publishes values to its observers.
		result = new PersistentValue<>();
		title = new PersistentValue<>();
	}

	public void setResult(final RES result) {
		this.result.setValue(result);
	}

	/** The same as {@link #setResult}: the screen is done with this result. */
	public final void setDone(final RES result) {
		setResult(result);
	}

	@Override
	public RES getValue() {
		return result.getValue();
	}

	@Override
	public ResultStyle getPrimaryStyle() {
		return PRIMARY_STYLE;
	}

	@Override
	public ResultStyle getSecondaryStyle() {
		return SECONDARY_STYLE;
	}

	@Override
	public final PersistentValue getResult() {
		return result;
	}

	/** Standard type-based equality check. */
	@Override
	public boolean isSameClass(final ControllerObserver<?, ?, ?> controller) {
		// Matching is by exact runtime class, so subclasses never match their parent.
		return controller != null && getClass().equals(controller.getClass());
	}

}

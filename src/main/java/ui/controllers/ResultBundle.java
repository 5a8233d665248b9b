package ui.controllers;

import app.context.ActivityContext;
import app.context.ServiceContext;

import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.List;

/**
 * Lets the user choose one of a list of values, starting from {@link #initialValue}; the choice is
 * the result.
 */
public final class ResultBundle<ZC extends ServiceContext, VC extends ActivityContext> extends ResultController<ZC, VC, ControllerResult<Serializable>> {
	private static final long serialVersionUID = 4711930228437510916L;

	public final List choices;

	/**
	 * Read when the view is made, so it must be set before then.
	 */
	public Serializable initialValue;

	public ResultBundle(final ZC context, final List choices) {
		super(context);
		this.choices = choices;
	}

	@Override
	public final Selectable<VC> createView(final VC context) {
		// The view is given this controller's result, which it sets with the choice.
		return context.createCollectionView(this, result, choices, initialValue);
	}
}

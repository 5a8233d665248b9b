package ui.controllers;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.observable.EventValue;

import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

/**
 * Shows an observer that carries an {@link ObserverExtension}: the observer runs as the wrapper's
 * child, and the wrapper shows its view with its styles and ends with its result.
 */
public final class ExtendedObserver<ZC extends ServiceContext, VC extends ActivityContext, RES extends Serializable> extends ResultController<ZC, VC, RES> {
	private static final long serialVersionUID = -1740391640230215578L;

	public final ControllerObserver<ZC, VC, RES> observer;
	public final ObserverExtension extension;

	public ExtendedObserver(final ControllerObserver<ZC, VC, RES> observer, final ObserverExtension extension) {
		// The wrapper runs in the observer's context.
		super(observer.getContext());
		this.observer = observer;
		this.extension = extension;
		// As a child, the observer starts and stops with the wrapper.
		children.addChild(observer);
		// Every change of the observer's result is passed on, so the wrapper ends when the
		// observer does.
		children.new Subscription<RES>(observer.getResult()) {
			@Override
			public void onChanged(final EventValue<RES> result) {
				setResult(result.getValue());
			}
		};
	}

	@Override
	public ResultStyle getPrimaryStyle() {
		// Both styles are the observer's own, so the wrapper comes and goes as the observer would.
		return observer.getPrimaryStyle();
	}

	@Override
	public ResultStyle getSecondaryStyle() {
		return observer.getSecondaryStyle();
	}

	@Override
	public Selectable<VC> createView(final VC context) {
		// The view shown is the observer's, not the wrapper's.
		return observer.createView(context);
	}
}

package ui.controllers;

import android.os.Parcelable;
import android.util.SparseArray;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.util.Logger;
import app.observable.ObservableValue;
import app.resources3.LocalizedException;

import com.evnorix.zendroid.views.AlertDialogView;
import com.evnorix.zendroid.views.SavedViewState;
import com.evnorix.zendroid.views.ZenAbstractView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Implementation of a stateful controller class.
 *
 * <h2>Controller Lifecycle</h2>
 * <ol>
 * <li> the constructor and the deserialization reset the C_NEW bit of {@link #lifecycleFlags},
 * call {@link #initState} and check the bit with {@link #requireSuper};
 * <li> {@link #start} resets the C_START bit, calls {@link #markStarted} and checks the bit;
 * <li> views are attached by {@link #attachView} and detached by {@link #detachView};
 * <li> {@link #stop} resets the C_STOP bit, calls {@link #markStopped} and checks the bit.
 * </ol>
 * Overrides of the lifecycle methods must call their super implementation.
 *
 * @param <ZC> see {@link ServiceContext}
 * @param <VC> see {@link ActivityContext}
 */
public abstract class BaseController<ZC extends ServiceContext, VC extends ActivityContext> implements Controller<ZC, VC> {

	public final Logger logger = Logger.forClass(getClass());

	private static final long serialVersionUID = -16991874385297961L;

// controller data model

	/** A weak reference to the ZenContext instance. */
	public transient WeakReference<ZC> contextRef;

	/** Lifecycle flags (see the constant values below). */
	public transient long lifecycleFlags;

	/** Child controllers of this controller. */
	public final ChildControllers children;

	/** The same as {@link #children}. */
	public final ChildControllers childControllers;

	/** Binds the observers to the context of the attached views. */
	public final ViewBinder<ZC, VC> binder;

	/** Saved state of the views. */
	public final SavedViewState viewState;

	/** A reference counter pointing the number of views currently attached to this Controller. */
	public transient int attachCount;

	/** True if this controller has been started, but not stopped yet. */
	public transient ObservableValue<Boolean> startedState;

// constructor

	/**
	 * Constructor setting {@link #contextRef} and initializing the transient state.
	 */
	public BaseController(final ZC context) {
		viewState = new SavedViewState();
		// The controller holds its context only weakly, so getContext throws once the context has
		// been collected.
		contextRef = new WeakReference<>(context);
		toString();

		// ChildControllers must exist before the binder, which is built from it.
		children = new ChildControllers(this);
		childControllers = children;
		binder = new ViewBinder<>(children);
		// Clearing C_NEW first means requireSuper fails unless an overriding initState calls
		// super.initState, which sets the bit again.
		lifecycleFlags &= ~C_NEW;
		initState();
		requireSuper(C_NEW, "initTransients");
	}

	/**
	 * Deserialization requires a {@link ServiceContext.ContextInputStream} providing the context
	 * for {@link #contextRef}.
	 */
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// The context is not serialized, so only a ContextInputStream can supply it again.
		if (!(ois instanceof ServiceContext.ContextInputStream)) {
			throw new IllegalArgumentException("AbstractController needs ZenContext for deserialization");
		}
		final ServiceContext.ContextInputStream cis = (ServiceContext.ContextInputStream) ois;
		final ServiceContext context = cis.owner;
		if (context == null) {
			throw new IllegalStateException("ZenContext not set");
		}
		contextRef = new WeakReference<>((ZC) context);
		// Transient state is rebuilt before the default fields are read, following the same check
		// as the constructor.
		lifecycleFlags &= ~C_NEW;
		initState();
		requireSuper(C_NEW, "initTransients");
		ois.defaultReadObject();
		getClass().toString();
	}

// context

	/**
	 * Assert that the context weak reference of this controller is valid.
	 * @return the context instance
	 * @throws IllegalStateException if the referenced context is no longer available
	 * @see #contextRef
	 */
	@Override
	public final ZC getContext() {
		final ZC context = contextRef.get();
		if (context == null) {
			throw new IllegalStateException("ZenContext is null");
		}
		return context;
	}

// view

	/**
	 * Add a new view. When the first view is attached, all observers are bound to its context.
	 * @see #attachCount
	 * @see #detachView
	 */
	@Override
	public final void attachView(final ZenAbstractView view) {
		// Views may attach only between start and stop.
		if (!isStarted()) {
			final String message = "Controller not started: " + getClass();
			throw new IllegalStateException(message, null);
		}
		// Only the first of several attached views binds the observers, using that view's context.
		if (attachCount++ == 0) {
			final ActivityContext context = view.context;
			final ViewBinder<ZC, VC> binder = this.binder;
			binder.viewContext = context;
			// The pending list is a copy, so later additions to observers do not change this
			// binding pass.
			binder.pending = new ArrayList<>(binder.observers);
			binder.bindPending();
		}
	}

	/**
	 * Remove an existing view. When the last view is detached, all bindings are removed.
	 * @see #attachCount
	 * @see #attachView
	 */
	@Override
	public final void detachView() {
		// Each detach must pair with an attach; only the last one unbinds everything.
		if (--attachCount == 0) {
			final ViewBinder<ZC, VC> binder = this.binder;
			binder.viewContext = null;
			for (final ControllerObserver observer : binder.observers) {
				final ViewBinder.Binding binding = (ViewBinder.Binding) binder.bindings.get(observer);
				binder.bindings.remove(binding.key);
				binding.unbind();
			}
		}
	}

// state

	/** Creates a new set of transient fields. */
	public void initState() {
		// Assigning C_NEW here overwrites any other bits, so a fresh or restored controller starts
		// with no start or stop marks.
		lifecycleFlags = C_NEW;
		attachCount = 0;
		startedState = new ObservableValue<>(false);
	}

	public final boolean isStarted() {
		return startedState.getValue();
	}

	public void markStarted() {
		// Overrides must call super so that C_START is set; start() checks the bit afterwards.
		lifecycleFlags |= C_START;
		startedState.setValue(true);
		children.start();
	}

	public void markStopped() {
		// Stopping with views still attached throws after the started state is already false, so
		// the children are not stopped.
		lifecycleFlags |= C_STOP;
		startedState.setValue(false);
		if (attachCount != 0) {
			final String message = "Controller view still attached: " + getClass();
			throw new IllegalStateException(message);
		}
		children.stop();
	}

	@Override
	public final void setState(final SparseArray<Parcelable> state) {
		viewState.states = state;
	}

	@Override
	public final SparseArray<Parcelable> getState() {
		return viewState.getState();
	}

	@Override
	public final ObservableValue getStartedState() {
		return startedState;
	}

// glue

	public void addObserver(ControllerObserver observer) {
		final ViewBinder<ZC, VC> binder = this.binder;
		// Observers that carry an extension are wrapped, and the wrapper is what gets stored and
		// added as a child.
		if (observer instanceof ObserverExtension) {
			observer = new ExtendedObserver<>(observer, (ObserverExtension) observer);
		}
		binder.observers.add(observer);
		binder.children.addChild(observer);
		// A non-null viewContext means a view is attached, so a new observer is bound at once
		// instead of waiting for the next attach.
		if (binder.viewContext != null) {
			binder.pending.add(observer);
			binder.bindPending();
		}
	}

	/** Shows an error alert, once per {@link LocalizedException}. */
	@Override
	public void onError(final Exception exception) {
		if (exception instanceof LocalizedException) {
			final LocalizedException e = (LocalizedException)exception;
			// Each LocalizedException is reported only once; reported instances are remembered weakly.
			if (!REPORTED_ERRORS.add(e)) {
				exception.toString();
				return;
			}
		}
		// The error shows as an alert child controller with a single "ok" button and the
		// "error_title" title.
		final AlertController<ZC, VC> dialog = new AlertController<>(getContext());
		final AlertDialogView.AlertModel alert = dialog.alert;
		alert.defaultButton = "ok";
		alert.exception = exception;
		dialog.setTitleAndButtons("error_title");
		addObserver(dialog);
	}

// helpers

	/** Set by {@link #initState}. */
	private static final long C_NEW = 1<<0;
	/** Set by {@link #markStarted}. */
	private static final long C_START = 1<<1;
	/** Set by {@link #markStopped}. */
	private static final long C_STOP = 1<<2;
	/** The {@link LocalizedException} instances that have already been reported. */
	private static final Set<LocalizedException> REPORTED_ERRORS =
			Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<LocalizedException, Boolean>()));

	/**
	 * Check if the required super.<var>method</var>() has been called.
	 * @param mask a bitmask
	 * @param method the name of the method, whose super implementation must pass the check
	 * @throws IllegalStateException if controller is in invalid state
	 * @see #initState()
	 * @see #start()
	 * @see #stop()
	 */
	public final void requireSuper(final long mask, final String method) {
		// The check passes if any bit of the mask is set.
		if ((lifecycleFlags & mask) == 0) {
			final String message = "super." + method + "() must be called";
			throw new IllegalStateException(message);
		}
	}

	/** The controller is described by ${controller.class}@${instance's hash code} */
	@Override
	public final String toString() {
		return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
	}

	/**
	 * Standard equality check.
	 */
	@Override
	public final boolean equals(Object controller) {
		return super.equals(controller);
	}

// lifecycle

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Start the controller and enqueue the start of its child controllers.
	 */
	@Override
	public final void start() {
		if (isStarted()) {
			final String message = "Controller already started: " + getClass();
			throw new IllegalStateException(message, null);
		}
		// The bit is cleared before markStarted so that requireSuper can prove the override
		// reached super.markStarted.
		lifecycleFlags &= ~C_START;
		markStarted();
		requireSuper(C_START, "onStart");
	}

	/**
	 * Stop the controller and enqueue the stop of its child controllers.
	 */
	@Override
	public final void stop() {
		if (!isStarted()) {
			final String message = "Controller not started: " + getClass();
			throw new IllegalStateException(message, null);
		}
		// The bit is cleared before markStopped so that requireSuper can prove the override
		// reached super.markStopped.
		lifecycleFlags &= ~C_STOP;
		markStopped();
		requireSuper(C_STOP, "onStop");
	}

}

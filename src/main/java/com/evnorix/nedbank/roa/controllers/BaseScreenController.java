package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import navigation.ServiceTask;

/**
 * Base of the app's screens: a task of the session that opens through the root's navigation,
 * ends with a result of type RES and creates its view for the activity.
 */
public abstract class BaseScreenController<RES extends Serializable> extends ServiceTask<SessionController, ActivityContext, RES> {
	/**
	 * Changing this stops saved screens from being read back.
	 */
	private static final long serialVersionUID = -8306152293340471163L;

	/** The screen's name in analytics: its unique id. */
	public final String screenName = uuid;

	/** The same as {@link #uuid}: the screen's key in analytics. */
	public final String key = uuid;

	/** The same as {@link #uuid}: the screen's tag in analytics. */
	public final String screenTag = uuid;

	/** The same as {@link #uuid}: the screen's name in analytics. */
	public final String trackingName = uuid;

	/** The same as {@link #uuid}: the screen's scope in analytics. */
	public final String scope = uuid;

	/** The id of the screen's flow in analytics: its unique id. */
	public final String flowId = uuid;

	/** Where the screen was opened from, in analytics: its unique id. */
	public final String entryPoint = uuid;

	public BaseScreenController(final SessionController context) {
		super(context);
	}

	/** The same as {@link #getContext()}. */
	public final SessionController getSession() {
		return getContext();
	}

	/** The same as {@link #getContext()}. */
	public final SessionController getSessionController() {
		return getContext();
	}

	/** The same as {@link #getContext()}. */
	public final SessionController getController() {
		return getContext();
	}

	/** The session, held while the screen lives (null for a screen made without one). */
	public final transient SessionController context = contextRef.get();

	/** The same as {@link #setResult}: ends the screen with the result. */
	public void finish(final RES result) {
		setResult(result);
	}

	/** The same as {@link #setResult}. */
	public void finishWith(final RES result) {
		setResult(result);
	}

	/** Shows or hides the host's loading indicator over the screen. */
	public void setLoading(final boolean loading) {
		getContext().getHandler().setLoading(loading);
	}

	/** The same as {@link #setResult}. */
	public void setFinished(final RES result) {
		setResult(result);
	}

	/** The same as {@link #setResult}. */
	public void finishWithResult(final RES result) {
		setResult(result);
	}

	/** Opens the screen; the callback gets its result. The same as {@link #loadWithCallback}. */
	public final void startForResult(final navigation.ResultCallback callback) {
		loadWithCallback(callback);
	}

	/** The same as {@link #uuid}: the screen's data in analytics. */
	public final String trackingInfo = uuid;

	/** The same as {@link #uuid}: the screen's data in analytics. */
	public final String trackingData = uuid;

	/** The same as {@link #uuid}: the screen's data in analytics. */
	public final String screenData = uuid;

	/** The same as {@link #uuid}: names the screen's requests. */
	public final String requestKey = uuid;

	/** The same as {@link #getContext()}. */
	public final SessionController getRootController() {
		return getContext();
	}

	/** The same as {@link #getContext()}. */
	public final SessionController getRoot() {
		return getContext();
	}

	/** The same as {@link #show(ui.controllers.ControllerObserver)}: the alert or dialog over the screen. */
	public final void present(final ui.controllers.ControllerObserver observer) {
		addObserver(observer);
	}

	/** The same as {@link #uuid}: names the screen's requests and its analytics. */
	public final String serviceContext = uuid, reference = uuid;

	/** Opens the screen; the handler gets its result. The same as {@link #startForResult}. */
	public final void setHandler(final navigation.ResultCallback handler) {
		startForResult(handler);
	}

	/** Shows the alert or dialog over the screen. */
	public final void show(final ui.controllers.ControllerObserver observer) {
		addObserver(observer);
	}

	/** Opens the screen; the callback gets its result. The same as {@link #loadWithCallback}. */
	public void show(final navigation.ResultCallback callback) {
		loadWithCallback(callback);
	}

	/** The same as {@link #show(navigation.ResultCallback)}. */
	public final void execute(final navigation.ResultCallback callback) {
		loadWithCallback(callback);
	}

	/** Opens the screen over the one shown. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final void open() {
		navigate((navigation.NavigationTask) this, 0);
	}

	/** Ends the screen with the result and closes it. */
	public void setToggled(final RES result) {
		// The result is set before goBack, so its listeners hear it while the screen is still on
		// the stack.
		setResult(result);
		getContext().getHandler().goBack();
	}

	/**
	 * Ends the screen with the result, then takes it off the stack with the screens opened over it
	 * (those its result's listeners have not closed already).
	 */
	public void finishAndClose(final RES result) {
		// The result comes before close, so listeners can close screens themselves first.
		setResult(result);
		getContext().getHandler().close(this);
	}

	/** Shows the error over the screen (the same as {@link #onError}). */
	public void showError(final Exception error) {
		onError(error);
	}

	/** Opens the screen (a picker, a confirmation) over this one. */
	public final void openController(final BaseScreenController<?> controller) {
		controller.open();
	}

	/**
	 * A list of options for a value, opened over the screen ({@link #show}): the option tapped
	 * becomes the value. Its texts are under {@link #key} ("title").
	 */
	public class Picker<T extends Serializable & app.resources3.LocalizedItem> {
		public final SessionViewFactory factory;
		public final app.observable.PersistentValue<T> value;
		public String key;

		public Picker(final SessionViewFactory factory, final app.observable.PersistentValue<T> value) {
			this.factory = factory;
			this.value = value;
		}

		/** The options, in the order shown. */
		public java.util.List<T> getOptions() {
			return new java.util.ArrayList<>();
		}

		public void show() {
			// key stays null until it is set. getOptions is empty unless it is overridden, so a
			// bare Picker opens an empty list.
			new OptionListController<T>(getContext(), key, getOptions(), value).open();
		}
	}

	/** The view of the screen, for screens that build it for the session's view factory. */
	public Selectable createView(final SessionViewFactory factory) {
		// A screen that overrides neither createView throws when its view is made.
		throw new IllegalStateException(getClass().getName() + " builds no view");
	}

	@Override
	public Selectable createView(final ActivityContext context) {
		// The activity context must be a SessionViewFactory, or this cast throws.
		return createView((SessionViewFactory) context);
	}
}

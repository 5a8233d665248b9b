package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.context.ActivationLevel;
import app.context.ActivationState;
import app.investments.requests.InvestmentCalculatorRequest;
import app.loans2.LoanRequestRequest;
import app.messages.AppVersionRequest;
import app.model.AvailabilityRule;
import app.model.FlagRule;
import app.observable.EventValue;
import app.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import navigation.NavigationTask;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerObserver;

/**
 * The root of the app's navigation: it shows the menu of the activation level (activation before
 * the app is activated, login after, the banking sections once logged in), the stack of opened
 * screens, the alerts and errors, and keeps a loan or investment request made before login until
 * it can be sent.
 */
public final class ControllerHost extends AbstractFlowController {
	private static final long serialVersionUID = -3407221961958820163L;

	public static final Logger LOG = Logger.forClass(ControllerHost.class);

	/** Version of the last transfer state handled by {@link EventHandler}. */
	public int lastVersion;

	/** Account whose history reloads after a transfer. */
	public String accountId;

	/** A loan request made before login, sent after it. */
	public LoanRequestRequest loanRequest;

	/** An investment calculation asked for before login, sent after it. */
	public InvestmentCalculatorRequest investmentRequest;

	/** Analytics data of the screen that is tracked. */
	public String trackingData;

	/** Whether this run of the app has checked its version with the gateway. */
	public transient boolean versionChecked;

	public ControllerHost(final SessionController session) {
		super(session);
		// Neither subscription is stored here. Each is built as an inner object of children, which
		// is what holds it.
		new LevelObserver(children, session.stateObservable);
		new RequestSubmitter(this, children, session.stateObservable);
	}

	/** Once a run, when the app starts, asks the gateway whether this version should be updated. */
	@Override
	public final void markStarted() {
		super.markStarted();
		// versionChecked is transient, so a host restored from a saved state checks again once in
		// its new run.
		if (!versionChecked) {
			versionChecked = true;
			new AppUpdateCallback(this, children, getRoot().primaryCookieStore.execute(new AppVersionRequest()));
		}
	}

	/** The session. */
	public final SessionController getRoot() {
		return getContext();
	}

	/** Shows the controller over the root, e.g. an alert. */
	public final void present(final ControllerObserver controller) {
		addObserver(controller);
	}

	/**
	 * Shows the error to the user. What the session handles (the end of the session or of the
	 * activation, the bank's maintenance, outage and feature-disabled pages) it carries out,
	 * whichever screen's request met it, as for a task's error; anything else shows as an alert.
	 */
	public final void showError(final Exception error) {
		// A retryable error is not shown here; it returns without calling onError.
		if (getRoot().isRetryable(error)) {
			return;
		}
		onError(error);
	}

	/** Logs the error and shows it. */
	public final void logError(final Exception error) {
		LOG.e(error);
		showError(error);
	}

	public final void setLoading(final boolean loading) {
		getRoot().loading.setValue(loading);
	}

	/**
	 * Opens the first section of the level, where the user logs in (or, before activation,
	 * activates the app); with {@code clear} the screens opened over the menu are closed first.
	 */
	public final void requestLogin(final boolean clear) {
		if (clear) {
			goHome();
		} else if (!sections.getValue().isEmpty()) {
			selectEntry(sections.getValue().get(0), false);
		}
	}

	/** Takes the task, and the screens opened over it, off the stack. */
	public final void close(final ControllerObserver task) {
		// indexOf returns -1 for a task not on the stack, so nothing closes. Otherwise the loop
		// pops until the size equals the task's index, e.g. size 5 with the task at 2 pops three
		// screens and leaves entries 0 and 1. The loop relies on goBack shrinking the stack by one
		// each time.
		final int at = controllerStack.entries.indexOf(task);
		while (at >= 0 && controllerStack.size() > at) {
			goBack();
		}
	}

	/** The same as {@link #goBack()}: closes the screen on top; with none left, home shows. */
	public final void navigateBack() {
		goBack();
		// Checked after the pop, so closing the last screen falls back to home.
		if (controllerStack.size() == 0) {
			goHome();
		}
	}

	/** Opens the first section of the menu. */
	public final void goHome() {
		if (!sections.getValue().isEmpty()) {
			// selectedItem holds Serializable, so the first section must be Serializable or this
			// throws ClassCastException.
			selectedItem.setValue((Serializable) sections.getValue().get(0));
		}
	}

	/** The menu and actions of each activation level. */
	public final void showLevel(final ActivationState level) {
		final ArrayList<AvailabilityRule> levelSections = new ArrayList<>();
		final ArrayList<FlagRule> levelActions = new ArrayList<>();
		// The three checks are not exclusive. The sections of each matching check are added in
		// this order: deactivated ones, logged ones, then activated ones.
		if (level == ActivationLevel.DEACTIVATED) {
			levelSections.add(new ActivationRouter(this));
			levelSections.add(new DemoRouter(this));
			levelSections.add(new ActivationMoreRouter(this));
		}
		// Logged in, or in demo mode (SessionMode.DEMO), which shows the same sections.
		if (level.isLogged()) {
			levelSections.add(new HomeTab(this));
			levelSections.add(new BankingTab(this));
			levelSections.add(new CardsRouter(this));
			levelSections.add(new MoreRouter(this));
			// The transact menu of the tab bar's centre button.
			levelActions.add(new TransferController(this));
			levelActions.add(new PaymentTab(this));
			levelActions.add(new BillsController(this, BillsController.availability(getRoot())));
			levelActions.add(new RalvetiaController(this, RalvetiaController.availability(getRoot())));
		}
		if (level == ActivationLevel.ACTIVATED) {
			levelSections.add(new LoginPage(this));
			// The public menu comes after the level's own sections.
			levelSections.add(new LoginMorePage(this));
		}
		clearHistory();
		sections.setValue(levelSections);
		actions.setValue(levelActions);
		// Called last, after the new lists are set, so it selects the first section of the new
		// level. It selects nothing when that level has no sections.
		goHome();
	}

	/** Shows the menu of the level whenever it changes. */
	public final class LevelObserver extends ChildControllers.Subscription<ActivationState> {
		public ActivationState shown;

		public LevelObserver(final ChildControllers children, final EventValue<ActivationState> level) {
			children.super(level);
		}

		@Override
		public final void onChanged(final EventValue<ActivationState> level) {
			// A null level is ignored. The same level again (compared by reference) is also
			// ignored, so showLevel, which clears the history, runs only on a real change.
			if (level.getValue() != null && level.getValue() != shown) {
				shown = level.getValue();
				showLevel(shown);
			}
		}
	}
}

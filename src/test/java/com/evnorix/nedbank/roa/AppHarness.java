package com.evnorix.nedbank.roa;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.LoadResult;
import app.config.SessionController;
import app.model.GatewayConfig;
import app.observable.EventValue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.gateway.Gateway;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in gateway and the app as Android would: the application, the service that the
 * activity binds, with the gateway's address stored as the app's gateway setting, and the activity
 * set up and resumed; then runs the main looper until the screen is shown.
 */
public final class AppHarness {

	public final Gateway gateway;
	public final ServiceController<NedbankService> service;
	public final ActivityController<NedbankActivity> activity;

	private AppHarness(final Gateway gateway, final ServiceController<NedbankService> service, final ActivityController<NedbankActivity> activity) {
		this.gateway = gateway;
		this.service = service;
		this.activity = activity;
	}

	/** The gateway and the app, from its start to its first screen. */
	public static AppHarness start() {
		return start(gateway -> { });
	}

	/** The same, with the gateway set up (e.g. its service state) before the app starts. */
	public static AppHarness start(final Consumer<Gateway> setup) {
		final Gateway gateway = Gateway.start(0);
		// The setup runs before the app exists, so the app's first requests already meet the
		// gateway as set up.
		setup.accept(gateway);
		return install(gateway);
	}

	/**
	 * The app installed anew on this device (what the app stored goes, as when it is removed),
	 * against the same gateway, to its first screen: the gateway keeps the installation before.
	 */
	public AppHarness reinstall() {
		// The activity and the service end before their storage is cleared, so neither writes it
		// back afterwards.
		activity.pause().stop().destroy();
		service.destroy();
		idle();
		final Application app = RuntimeEnvironment.getApplication();
		final String[] prefs = new java.io.File(app.getFilesDir().getParentFile(), "shared_prefs").list();
		for (int i = 0; prefs != null && i < prefs.length; i++) {
			// Each file name without ".xml" is the preferences' name ("a.xml" is "a"); clearing
			// through SharedPreferences also empties the copy the process keeps in memory, which
			// deleting the file would leave.
			app.getSharedPreferences(prefs[i].replaceAll("\\.xml$", ""), 0).edit().clear().commit();
		}
		final java.io.File[] files = app.getFilesDir().listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			// File.delete removes only files and empty directories; a directory with content
			// stays.
			files[i].delete();
		}
		return install(gateway);
	}

	private static AppHarness install(final Gateway gateway) {
		forgetSecureStore();
		final Application app = RuntimeEnvironment.getApplication();
		final ServiceController<NedbankService> service = Robolectric.buildService(NedbankService.class).create();
		final SessionController session = service.get().controller;
		// The gateway's address goes into the profile before refresh and before the activity is
		// built, so the first screen already talks to this gateway.
		final GatewayConfig config = session.getJson().gson.fromJson(
				"{\"url\": \"" + gateway.url() + "\", \"environment\": \"TEST\"}", GatewayConfig.class);
		session.profileStore.state.getValue().setGateway(config);
		session.refresh();
		final IBinder binder = service.get().onBind(new Intent(app, NedbankService.class));
		// Robolectric does not start a service on bindService; registering the binder makes the
		// activity's bind receive this service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NedbankService.class), binder);
		final ActivityController<NedbankActivity> activity = Robolectric.buildActivity(NedbankActivity.class).setup();
		final AppHarness harness = new AppHarness(gateway, service, activity);
		harness.idle();
		return harness;
	}

	/**
	 * A later start of the same installation: the app's activity and service end, as when Android
	 * ends the app (what the app stored stays), and the app starts again against the same gateway,
	 * to its first screen.
	 */
	public AppHarness restart() {
		activity.pause().stop().destroy();
		service.destroy();
		idle();
		final Application app = RuntimeEnvironment.getApplication();
		final ServiceController<NedbankService> next = Robolectric.buildService(NedbankService.class).create();
		final IBinder binder = next.get().onBind(new Intent(app, NedbankService.class));
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NedbankService.class), binder);
		// Unlike install, the secure store and the gateway setting are left as they are: the same
		// installation carries on.
		final AppHarness harness = new AppHarness(gateway, next, Robolectric.buildActivity(NedbankActivity.class).setup());
		harness.idle();
		return harness;
	}

	/**
	 * Each test is a new install: the app keeps its secure store in a static field, which would
	 * outlive the test's application (the process of a real install starts without it).
	 */
	private static void forgetSecureStore() {
		try {
			// Reached by name: if the field "secureStore" is renamed or moved, every test fails
			// here.
			final java.lang.reflect.Field store = app.util.AnnotationUtils.class.getDeclaredField("secureStore");
			store.setAccessible(true);
			store.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public SessionController session() {
		return service.get().controller;
	}

	/** Runs what is due on the main looper. */
	public void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the load has finished, within ten seconds. */
	public <T> LoadResult<T> await(final EventValue<LoadResult<T>> load) {
		final long end = System.currentTimeMillis() + 10000;
		// A null value means the load has not begun; only a finished result ends the wait.
		while (load.getValue() == null || !load.getValue().isFinished()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("not finished: " + load.getValue());
			ShadowLooper.idleMainLooper();
			try {
				// The gateway answers on other threads, which idling the main looper does not run;
				// the sleep gives them real time between rounds.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return load.getValue();
	}

	/** Runs the main looper until the condition holds, within ten seconds. */
	public void idleUntil(final BooleanSupplier condition, final String what) {
		final long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("not reached: " + what);
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the dialogs that are showing (alerts), in layout order. */
	public List<String> dialogTexts() {
		final List<String> texts = new ArrayList<>();
		for (final Dialog dialog : ShadowDialog.getShownDialogs()) {
			// getShownDialogs also keeps dialogs already dismissed; only those still showing
			// count.
			if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	/** Stops the gateway. */
	public void stop() {
		gateway.stop();
	}

	public View root() {
		return activity.get().getWindow().getDecorView();
	}

	/** The texts that the screen shows, in layout order. */
	public List<String> texts() {
		final List<String> texts = new ArrayList<>();
		collect(root(), texts);
		return texts;
	}

	/** Runs the main looper until no request of the app is under way (the session is ready). */
	public void settle() {
		idle();
		// The first idle lets a tap's posted work start its request before ready is read; the last
		// applies what was posted as ready turned true.
		idleUntil(() -> Boolean.TRUE.equals(session().ready.getValue()), "the app's requests done");
		idle();
	}

	/**
	 * The shown view whose text is the text: in the dialog on top, else on the screen; the last
	 * such view in layout order (the screen on top of the stack is laid out last).
	 */
	public View find(final String text) {
		final List<View> found = new ArrayList<>();
		final List<Dialog> dialogs = new ArrayList<>();
		for (final Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) dialogs.add(dialog);
		}
		// Dialogs are searched from the last shown, and the first with a match wins; the screen is
		// searched only when no dialog matches.
		for (int i = dialogs.size() - 1; i >= 0 && found.isEmpty(); i--) {
			find(dialogs.get(i).getWindow().getDecorView(), text, found);
		}
		if (found.isEmpty()) find(root(), text, found);
		if (found.isEmpty()) throw new AssertionError("no \"" + text + "\" among " + texts() + " " + dialogTexts());
		return found.get(found.size() - 1);
	}

	private static void find(final View view, final String text, final List<View> found) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			final TextView textView = (TextView) view;
			// && binds before ||: an empty input matches by its hint, one that holds text only by
			// that text.
			if (text.contentEquals(textView.getText()) || textView.getText().length() == 0 && textView.getHint() != null && text.contentEquals(textView.getHint())) {
				found.add(view);
			}
		}
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				find(group.getChildAt(i), text, found);
			}
		}
	}

	/** Taps the view with the text (or the nearest clickable view around it), then lets the app work. */
	public void tap(final String text) {
		View view = find(text);
		// A view inside a list row is clicked through the list's performItemClick, since the
		// list's item listener does not fire from the row's own click.
		for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
			if (row.getParent() instanceof android.widget.AdapterView) {
				final android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
				final int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				settle();
				return;
			}
		}
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		if (!view.isEnabled()) throw new AssertionError("\"" + text + "\" is not enabled");
		view.performClick();
		settle();
	}

	/**
	 * Touches the middle of the view with the text, as a finger does: for views that do not take
	 * clicks themselves but whose layout finds what was touched (the transact menu's arc).
	 */
	public void touch(final String text) {
		final View view = find(text);
		final ViewGroup parent = (ViewGroup) view.getParent();
		// The middle in the parent's coordinates, which is what the parent's dispatchTouchEvent
		// takes.
		final float x = view.getLeft() + view.getWidth() / 2f;
		final float y = view.getTop() + view.getHeight() / 2f;
		final long now = android.os.SystemClock.uptimeMillis();
		parent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** Taps the first shown view on the screen whose text is the text (e.g. a button of the screen
	 * that has the same text as a tab below it). */
	public void tapFirst(final String text) {
		final List<View> found = new ArrayList<>();
		find(root(), text, found);
		if (found.isEmpty()) throw new AssertionError("no \"" + text + "\" among " + texts());
		View view = found.get(0);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/**
	 * Taps the shown view that is described as the description (an icon, e.g. a header's add
	 * button), or the nearest clickable view around it (the area of a header's back icon).
	 */
	public void tapDescribed(final String description) {
		View view = described(description);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/** The shown view that is described as the description (the last one, where several are). */
	public View described(final String description) {
		final List<View> found = new ArrayList<>();
		described(root(), description, found);
		if (found.isEmpty()) throw new AssertionError("nothing described as \"" + description + "\" among " + texts());
		return found.get(found.size() - 1);
	}

	private static void described(final View view, final String description, final List<View> found) {
		if (view.getVisibility() != View.VISIBLE) return;
		// String.valueOf turns a missing description into "null", so only a description of "null"
		// matches it.
		if (description.contentEquals(String.valueOf(view.getContentDescription()))) found.add(view);
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				described(group.getChildAt(i), description, found);
			}
		}
	}

	/** Types the text into the input whose hint is the hint, as a user does. */
	public void type(final String hint, final String text) {
		final View view = find(hint);
		if (!(view instanceof android.widget.EditText)) throw new AssertionError("\"" + hint + "\" is not an input");
		((android.widget.EditText) view).setText(text);
		settle();
	}

	/**
	 * The input that follows the label in layout order (on the screen on top): for inputs that show
	 * a figure (e.g. 0.00) rather than their hint until something is typed.
	 */
	public android.widget.EditText inputAfter(final String label) {
		final List<View> views = new ArrayList<>();
		flatten(root(), views);
		final View labelView = find(label);
		// The view count runs over the screen only; a label found in a dialog, absent from it,
		// gives indexOf -1, so i starts at 0 and i > 0 ends the loop at once.
		for (int i = views.indexOf(labelView) + 1; i > 0 && i < views.size(); i++) {
			if (views.get(i) instanceof android.widget.EditText) return (android.widget.EditText) views.get(i);
		}
		throw new AssertionError("no input after \"" + label + "\" among " + texts());
	}

	/** Types the text into the input that follows the label, as a user does. */
	public void typeAfter(final String label, final String text) {
		inputAfter(label).setText(text);
		settle();
	}

	private static void flatten(final View view, final List<View> views) {
		if (view.getVisibility() != View.VISIBLE) return;
		views.add(view);
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				flatten(group.getChildAt(i), views);
			}
		}
	}

	/** Types a PIN on the PIN pad, digit by digit. */
	public void typePin(final String pin) {
		for (final char digit : pin.toCharArray()) {
			// Each tap settles, so the app has handled a digit before the next one comes.
			tap(String.valueOf(digit));
		}
	}

	/** The PIN that {@link #activate} gives the app. */
	public static final String PIN = "24680";

	/**
	 * Activates the app from the not-activated screen the way a user does: country, device name
	 * and terms, the client's profile number and password, the one-time PIN the gateway sent, the
	 * PIN ({@link #PIN}) twice; then continues, which logs in. Leaves the app logged in.
	 */
	public void activate() {
		askForTheOneTimePin();
		type("The 6 digits we sent you", gateway.lastOtp());
		tap("Continue");
		typePin(PIN);
		// Once to choose the PIN and once to confirm it.
		typePin(PIN);
		tap("Continue");
	}

	/**
	 * The first steps of {@link #activate}: country and terms, the client's profile number and
	 * password, confirmed; the gateway then sends the one-time PIN.
	 */
	public void askForTheOneTimePin() {
		// The screen can show "Activate" more than once; the first in layout order is the screen's
		// button.
		tapFirst("Activate");
		tap("Choose your country");
		tap("Lesotho");
		tap("I accept the terms and conditions");
		tap("Continue");
		type("Your profile number", gateway.clientProfileNumber());
		type("Your password", gateway.clientPassword());
		tap("Confirm");
	}

	/** Logs in on the login screen of an activated app with the PIN. */
	public void logIn(final String pin) {
		typePin(pin);
	}

	/** Logs in on the login screen of an activated app with {@link #PIN}. */
	public void logIn() {
		logIn(PIN);
	}

	private static void collect(final View view, final List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			final CharSequence text = ((TextView) view).getText();
			// Empty texts are left out, so empty labels and unfilled inputs do not show in the
			// lists checked.
			if (text != null && text.length() > 0) texts.add(text.toString());
		}
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}

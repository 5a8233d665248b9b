package com.evnorix.nedbank.roa;

import android.app.Application;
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
import org.robolectric.shadows.ShadowLooper;

import stubs.gateway.Gateway;

import java.util.ArrayList;
import java.util.List;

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
		final Gateway gateway = Gateway.start(0);
		final Application app = RuntimeEnvironment.getApplication();
		final ServiceController<NedbankService> service = Robolectric.buildService(NedbankService.class).create();
		final SessionController session = service.get().controller;
		final GatewayConfig config = session.getJson().gson.fromJson(
				"{\"url\": \"" + gateway.url() + "\", \"environment\": \"TEST\"}", GatewayConfig.class);
		session.profileStore.state.getValue().setGateway(config);
		session.refresh();
		final IBinder binder = service.get().onBind(new Intent(app, NedbankService.class));
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NedbankService.class), binder);
		final ActivityController<NedbankActivity> activity = Robolectric.buildActivity(NedbankActivity.class).setup();
		final AppHarness harness = new AppHarness(gateway, service, activity);
		harness.idle();
		return harness;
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
		while (load.getValue() == null || !load.getValue().isFinished()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("not finished: " + load.getValue());
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return load.getValue();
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

	private static void collect(final View view, final List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			final CharSequence text = ((TextView) view).getText();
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

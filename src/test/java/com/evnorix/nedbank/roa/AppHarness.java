package com.evnorix.nedbank.roa;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the application, the service that the activity binds, and the
 * activity set up and resumed; then runs the main looper until the screen is shown.
 */
public final class AppHarness {

	public final ServiceController<NedbankService> service;
	public final ActivityController<NedbankActivity> activity;

	private AppHarness(final ServiceController<NedbankService> service, final ActivityController<NedbankActivity> activity) {
		this.service = service;
		this.activity = activity;
	}

	/** The app from its start to its first screen. */
	public static AppHarness start() {
		final Application app = RuntimeEnvironment.getApplication();
		final ServiceController<NedbankService> service = Robolectric.buildService(NedbankService.class).create();
		final IBinder binder = service.get().onBind(new Intent(app, NedbankService.class));
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NedbankService.class), binder);
		final ActivityController<NedbankActivity> activity = Robolectric.buildActivity(NedbankActivity.class).setup();
		final AppHarness harness = new AppHarness(service, activity);
		harness.idle();
		return harness;
	}

	/** Runs what is due on the main looper. */
	public void idle() {
		ShadowLooper.idleMainLooper();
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

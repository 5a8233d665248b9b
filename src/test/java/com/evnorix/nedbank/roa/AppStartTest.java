/*
 * Starts and stops the app through AppHarness in two tests. A fresh start must leave the session
 * deactivated, with the not-activated controller on top. A start under a Turkish locale must
 * activate into the home screen.
 */
package com.evnorix.nedbank.roa;

import app.activation.NotActivatedController;
import app.config.SessionController;
import app.context.ActivationLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void freshInstallShowsTheNotActivatedScreen() {
		final AppHarness app = AppHarness.start();
		// The session is the activity's zenContext, and the cast fails if that context is anything
		// but a SessionController.
		final SessionController session = (SessionController) app.activity.get().zenContext;
		assertEquals(ActivationLevel.DEACTIVATED, session.stateObservable.getValue());
		assertTrue(session.getHandler().controllerStack.top() instanceof NotActivatedController);
		assertTrue(app.texts().toString(), app.texts().contains("Welcome"));
		app.stop();
	}

	@Test
	@Config(qualifiers = "tr-rTR")
	public void aTurkishDeviceActivatesAndShowsTheHomeScreen() {
		final AppHarness app = AppHarness.start();
		assertTrue(app.texts().toString(), app.texts().contains("Welcome"));
		app.activate();
		assertTrue(app.texts().toString(), app.texts().contains("Everyday banking"));
		app.stop();
	}
}

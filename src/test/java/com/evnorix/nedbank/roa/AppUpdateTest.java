/*
 * Checks the update alert shown at start. Each test uses AppHarness's start hook to raise one of
 * the gateway service's build numbers above the app's own, then waits for a dialog. A higher
 * latest build only recommends an update; a higher minimum forbids use, and the next request then
 * opens the store.
 */
package com.evnorix.nedbank.roa;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app asks the gateway at its start whether its version (build 240910124) should be updated.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

	@Test
	public void aNewerVersionIsRecommendedAtStart() {
		// Only latestBuild is raised, so the alert recommends an update and does not require one.
		final AppHarness app = AppHarness.start(gateway -> gateway.service().latestBuild = 240910125L);
		app.idleUntil(() -> !app.dialogTexts().isEmpty(), "the update alert");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains(
				"A newer version of the app is available. Please update it from the store to get the latest features and fixes."));
		app.stop();
	}

	@Test
	public void aVersionNoLongerServedMustBeUpdated() {
		final AppHarness app = AppHarness.start(gateway -> gateway.service().minimumBuild = 240910125L);
		app.idleUntil(() -> !app.dialogTexts().isEmpty(), "the update alert");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains(
				"This version of the app can no longer be used. Please update it from the store to continue."));
		app.tap("OK");
		// The gateway refuses the next request with the post action APP_UPGRADE: the store opens.
		app.tapFirst("Activate");
		// The store is opened as the application's next started activity; null here means no
		// activity was started.
		final Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.mobileapp", store.getDataString());
		app.stop();
	}
}

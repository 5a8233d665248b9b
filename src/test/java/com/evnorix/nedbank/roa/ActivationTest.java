/*
 * Drives the app through activation and login from its first screen, by taps and typing on the
 * harness, against the gateway the harness starts for each test, and checks the resulting level
 * through the session's state observable. The tests cover becoming a client, the one-time PIN and
 * its expiry, PIN and fingerprint login, the count of wrong PINs, the ways a session ends (log
 * out, the gateway ending it, the idle alarm), the demo and the public menus. Each test builds on
 * a new install, so none relies on another's order.
 */
package com.evnorix.nedbank.roa;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.context.ActivationLevel;
import app.context.ActivationState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import shared.SessionMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

	/**
	 * Replaced by restart, which hands back a new harness on the same gateway, so stop() still
	 * stops that gateway.
	 */
	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
	}

	@After
	public void stop() {
		// Removes the key store that the fingerprint test installs, so the next test starts
		// without it; the null check covers a start that threw before the field was set.
		FakeAndroidKeyStore.uninstall();
		if (app != null) app.stop();
	}

	/**
	 * The level now held by the session's state observable, read after the harness has run the
	 * main looper.
	 */
	private ActivationState level() {
		return app.session().stateObservable.getValue();
	}

	@Test
	public void activatesFromTheNotActivatedScreenAndLogsIn() {
		app.activate();
		assertEquals(ActivationLevel.LOGGED, level());
		assertNotNull(app.session().profileStore.state.getValue().getActivationData().getActivationId());
	}

	@Test
	public void aPersonWhoIsNotYetAClientLeavesTheirDetailsFromTheNotActivatedScreen() {
		app.tap("Become a client");
		// With no product, option, district, name or phone chosen yet, the send button starts
		// disabled.
		assertFalse("nothing given, nothing to send", app.find("Send").isEnabled());
		app.tap("Choose a product");
		app.tap("Home loan");
		app.tap("Choose whom you bank for");
		app.tap("Myself");
		app.tap("Choose your district");
		app.tap("Leribe");
		app.type("Your full name", "Lerato Nthako");
		app.type("Your phone number", "+266 5880 1234");
		app.tap("Send");
		assertTrue(app.texts().toString(), app.texts().contains("We have your details. A consultant will contact you about becoming a client."));
		// The gateway records each lead it receives; exactly one must arrive, with the labels
		// chosen on screen sent as codes, e.g. "Leribe" as LERIBE under "province".
		assertEquals(1, app.gateway.products().clientLeads.size());
		final com.google.gson.JsonObject lead = app.gateway.products().clientLeads.get(0);
		assertEquals("HOME_LOAN", lead.get("productType").getAsString());
		assertEquals("PERSONAL", lead.get("productOption").getAsString());
		assertEquals("LERIBE", lead.get("province").getAsString());
		assertEquals("+266 5880 1234", lead.get("phone").getAsString());
		app.tap("Done");
		assertTrue(app.texts().toString(), app.texts().contains("Become a client"));
		assertFalse(app.texts().toString(), app.texts().contains("Your full name"));
		assertEquals(ActivationLevel.DEACTIVATED, level());
	}

	@Test
	public void aWrongOneTimePinIsRefusedAndTheRightOneLeadsToThePin() {
		app.askForTheOneTimePin();
		final String otp = app.gateway.lastOtp();
		// A wrong code certain to differ from the real one: if the gateway sent 000000 it types
		// 111111, otherwise 000000.
		app.type("The 6 digits we sent you", otp.equals("000000") ? "111111" : "000000");
		app.tap("Continue");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains(
				"The one-time PIN is not correct. Check it and try again, or ask for a new one."));
		app.tap("OK");
		// The input now shows the wrong code, so it is found by that text rather than by its hint.
		app.type(otp.equals("000000") ? "111111" : "000000", otp);
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().contains("Choose a PIN of 5 digits"));
		assertEquals(ActivationLevel.DEACTIVATED, level());
	}

	@Test
	public void theOneTimePinExpiresAfterAMinuteOfWaiting() {
		app.askForTheOneTimePin();
		// After 59 seconds the expiry alert is not yet shown; two more seconds (61 in all) must
		// bring it, so expiry falls between.
		ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
		assertFalse(app.dialogTexts().toString(), app.dialogTexts().contains("The one-time PIN has expired"));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The one-time PIN has expired"));
	}

	@Test
	public void logsInWithThePinOnALaterStartAfterAWrongPinIsRefused() {
		app.activate();
		// The activity and service end but the stored activation stays, so the app opens on the
		// PIN screen at the activated level.
		app = app.restart();
		assertEquals(ActivationLevel.ACTIVATED, level());
		assertTrue(app.texts().toString(), app.texts().contains("Enter your PIN"));
		app.logIn("13579");
		// One wrong PIN leaves two tries, so the third wrong one is the last.
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The PIN is not correct. Attempts left: 2."));
		assertEquals(ActivationLevel.ACTIVATED, level());
		app.tap("OK");
		app.logIn();
		assertEquals(ActivationLevel.LOGGED, level());
	}

	@Test
	public void theThirdWrongPinDeactivatesTheDevice() {
		app.activate();
		app.tap("More");
		app.tap("Log out");
		// Each refused PIN raises an alert, closed with OK before the next try.
		app.logIn("13579");
		app.tap("OK");
		app.logIn("13579");
		app.tap("OK");
		app.logIn("13579");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The PIN was entered wrongly too often. Activate this device again."));
		assertEquals(ActivationLevel.DEACTIVATED, level());
		// Deactivation also drops the stored activation data, not only the level.
		assertEquals(null, app.session().profileStore.state.getValue().getActivationData());
	}

	@Test
	public void logsInWithAFingerprintOnceFingerprintLoginIsOn() {
		app.activate();
		// The device's key store, which keeps the PIN for the fingerprint.
		FakeAndroidKeyStore.install();
		final Application application = RuntimeEnvironment.getApplication();
		// Grants the permission, one enrolled fingerprint, detected hardware and a secure
		// keyguard, so the device offers what fingerprint login needs.
		shadowOf(application).grantPermissions(Manifest.permission.USE_FINGERPRINT);
		final ShadowFingerprintManager sensor = Shadow.extract(application.getSystemService(Context.FINGERPRINT_SERVICE));
		sensor.setIsHardwareDetected(true);
		sensor.setDefaultFingerprints(1);
		shadowOf((KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
		app.tap("More");
		app.tap("Settings");
		app.tap("Fingerprint login");
		app.tap("Log in with your fingerprint");
		app.tap("Yes");
		// The PIN typed here is the one the key store keeps for the fingerprint.
		app.typePin(AppHarness.PIN);
		app.tap("More");
		app.tap("Log out");
		// Logging out with fingerprint login on asks for a touch at once.
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Touch the fingerprint sensor of this device."));
		// A failed touch leaves the app at the activated level; only a successful one logs in.
		sensor.authenticationFails();
		app.settle();
		assertEquals(ActivationLevel.ACTIVATED, level());
		sensor.authenticationSucceeds();
		app.settle();
		assertEquals(ActivationLevel.LOGGED, level());
	}

	@Test
	public void logsOutFromTheMoreMenuAndWhenTheBankEndsTheSession() {
		app.activate();
		app.tap("More");
		app.tap("Log out");
		assertEquals(ActivationLevel.ACTIVATED, level());
		assertTrue(app.texts().toString(), app.texts().contains("Enter your PIN"));
		app.logIn();
		assertEquals(ActivationLevel.LOGGED, level());
		// The gateway drops its sessions, so the next request the app makes (opening Cards) finds
		// its session gone.
		app.gateway.endSessions();
		app.tap("Cards");
		assertEquals(ActivationLevel.ACTIVATED, level());
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Your session has ended. Log in again with your PIN."));
	}

	@Test
	public void theBankEndingTheSessionWhileBankingLoadsLeadsToThePin() {
		app.activate();
		app.gateway.endSessions();
		app.tap("Banking");
		// The accounts load in the background, so the main looper runs until the refused request
		// has brought the level back.
		app.idleUntil(() -> level() == ActivationLevel.ACTIVATED, "the session ended");
		assertTrue(app.texts().toString(), app.texts().contains("Enter your PIN"));
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Your session has ended. Log in again with your PIN."));
	}

	@Test
	@Config(qualifiers = "w400dp-h1600dp")
	public void aSessionEndedWhileAListLoadsLeavesTheLoginScreenTakingTouches() {
		app.activate();
		app.tap("More");
		// Beneficiaries opens and loads its lists; the session times out before they come.
		View item = app.find("Beneficiaries");
		while (!item.isClickable()) {
			item = (View) item.getParent();
		}
		item.performClick();
		final ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
		// Hands the service the intent of the next scheduled alarm, the session's timeout, as if
		// that alarm fired, without waiting its real time.
		app.service.withIntent(shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent()).startCommand(0, 1);
		app.idle();
		assertTrue(app.texts().toString(), app.texts().contains("Enter your PIN"));
		// The PIN is touched key by key, through the activity (which drops touches while it is busy).
		for (final char digit : AppHarness.PIN.toCharArray()) {
			final View key = app.find(String.valueOf(digit));
			final int[] at = new int[2];
			key.getLocationInWindow(at);
			// A second touch within 250 ms would be taken for a double tap.
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
			final long now = SystemClock.uptimeMillis();
			// Touches the key's middle through the activity, a down and an up at one instant, so
			// any touch filter of the activity applies.
			app.activity.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f, 0));
			app.activity.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f, 0));
			app.idle();
		}
		// Logging in with the touched PIN may take several rounds of the looper.
		app.idleUntil(() -> level() == ActivationLevel.LOGGED, "logged in with the PIN touched");
	}

	@Test
	public void twoMinutesWithoutATouchEndTheSession() {
		app.activate();
		final ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
		final ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Within the second that the dashboard's rings take to reveal themselves after the login.
		assertEquals(120000, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 2000);
		// The alarm's intent, handed to the service, ends the session as two idle minutes would.
		app.service.withIntent(shadowOf(alarm.operation).getSavedIntent()).startCommand(0, 1);
		app.idle();
		assertEquals(ActivationLevel.ACTIVATED, level());
		assertTrue(app.texts().toString(), app.texts().contains("Enter your PIN"));
	}

	@Test
	public void triesTheDemoWithTheDemoClientAndEndsIt() {
		app.tap("Try the demo");
		// The demo leaves the app at the demo mode, with the demo client's data instead of the
		// activated client's.
		assertEquals(SessionMode.DEMO, level());
		app.tap("Cards");
		assertTrue(app.texts().toString(), app.texts().contains("Demo Debit Card"));
		assertFalse(app.texts().contains("Gold Debit Card"));
		app.tap("End demo");
		assertEquals(ActivationLevel.DEACTIVATED, level());
		assertTrue(app.texts().toString(), app.texts().contains("Try the demo"));
	}

	@Test
	public void thePublicMenusBeforeActivationAndAtLoginOpenTheCalculators() {
		app.tap("More");
		// The same three public entries must appear before activation and again on the login
		// screen's menu, where log out does not appear.
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("ATMs and branches", "Loan calculators", "Fixed deposit calculator")));
		app.tap("Loan calculators");
		assertTrue(app.texts().toString(), app.texts().contains("Vehicle loan"));
		app.tap("Activate");
		app.activate();
		app.tap("More");
		app.tap("Log out");
		app.tap("More");
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("ATMs and branches", "Loan calculators", "Fixed deposit calculator")));
		assertFalse(app.texts().contains("Log out"));
		// From the login screen's menu, log in goes back to the PIN screen.
		app.tap("Log in");
		assertTrue(app.texts().toString(), app.texts().contains("Enter your PIN"));
	}
}

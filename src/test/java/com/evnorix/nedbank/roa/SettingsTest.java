package com.evnorix.nedbank.roa;

import app.context.ActivationLevel;
import app.state.PinChangeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More → Settings: the settings menu, change PIN and the preferred name, from the app's start
 * with an activated and logged-in app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private AppHarness app;

	@Before
	public void start() {
		// activate() leaves the app logged in, so the More tab can be tapped straight away.
		app = AppHarness.start();
		app.activate();
		app.tap("More");
	}

	@After
	public void stop() {
		// The keystore is uninstalled after every test, including tests that never installed it,
		// and before the app stops.
		FakeAndroidKeyStore.uninstall();
		app.stop();
	}

	@Test
	public void theMoreMenuListsItsEntriesAndTheSettingsMenuItsOwn() {
		final java.util.List<String> more = app.texts();
		for (final String entry : new String[]{"Settings", "Profile management", "ATMs and branches", "Fees and charges", "Contact us", "Log out"}) {
			assertTrue(entry + " in " + more, more.contains(entry));
		}
		app.tap("Settings");
		final java.util.List<String> settings = app.texts();
		assertTrue(settings.toString(), settings.contains("Change PIN"));
		assertTrue(settings.toString(), settings.contains("Preferred name"));
	}

	@Test
	public void afterAPinChangeTheNewPinLogsInAndTheOldOneDoesNot() {
		app.tap("Settings");
		app.tap("Change PIN");
		// AppHarness.PIN is the PIN that activate() logged in with, so it counts as the current
		// PIN.
		app.type("Type your current PIN", AppHarness.PIN);
		app.type("Type a new PIN of 5 digits", "13579");
		app.type("Type the new PIN again", "13579");
		app.tap("Change PIN");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Your PIN is changed. From now on, log in with your new PIN."));
		app.tap("OK");
		// After OK, the PIN-change controller must no longer be on top of the controller stack, so
		// the flow has closed.
		assertFalse(app.session().getHandler().controllerStack.top() instanceof PinChangeController);

		app.tap("More");
		app.tap("Log out");
		// Logging out keeps the app activated; only the login session ends.
		assertEquals(ActivationLevel.ACTIVATED, app.session().stateObservable.getValue());
		app.logIn(AppHarness.PIN);
		// The old PIN is refused, so the state stays ACTIVATED and does not become LOGGED.
		assertEquals(ActivationLevel.ACTIVATED, app.session().stateObservable.getValue());
		// A refused login may leave a dialog open; it is dismissed only when one is showing, so
		// that the next login can type.
		if (!app.dialogTexts().isEmpty()) app.tap("OK");
		app.logIn("13579");
		assertEquals(ActivationLevel.LOGGED, app.session().stateObservable.getValue());
	}

	@Test
	public void aNewPinMustBeTypedTheSameTwice() {
		app.tap("Settings");
		app.tap("Change PIN");
		app.type("Type your current PIN", AppHarness.PIN);
		app.type("Type a new PIN of 5 digits", "13579");
		// The last two digits are swapped, so the two new PINs differ by order alone.
		app.type("Type the new PIN again", "13597");
		app.tap("Change PIN");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The two new PINs are not the same."));
		app.tap("OK");
		app.tap("More");
		app.tap("Log out");
		app.logIn(AppHarness.PIN);
		// The mismatch left the PIN unchanged, so the old PIN still logs in.
		assertEquals(ActivationLevel.LOGGED, app.session().stateObservable.getValue());
	}

	@Test
	public void fingerprintLoginIsSwitchedOnWithThePinTheBankKnows() {
		final android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
		// The app checks for fingerprint permission, detected hardware, at least one enrolled
		// fingerprint and a secure keyguard. All four are set before the screen opens.
		shadowOf(application).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
		((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(application.getSystemService(android.content.Context.FINGERPRINT_SERVICE))).setIsHardwareDetected(true);
		((org.robolectric.shadows.ShadowFingerprintManager) org.robolectric.shadow.api.Shadow.extract(application.getSystemService(android.content.Context.FINGERPRINT_SERVICE))).setDefaultFingerprints(1);
		shadowOf((android.app.KeyguardManager) application.getSystemService(android.content.Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
		FakeAndroidKeyStore.install();
		app.tap("Settings");
		app.tap("Fingerprint login");
		app.tap("Log in with your fingerprint");
		app.tap("Yes");
		// The PIN is typed to confirm, and it is saved in the session state, as the next lines
		// check.
		app.typePin(AppHarness.PIN);
		assertEquals(app.dialogTexts().toString(), Boolean.TRUE, app.session().profileStore.state.getValue().getFingerprintEnabled());
		assertEquals(AppHarness.PIN, app.session().sessionState.loadPin());
		// Reopened, the screen shows the switch on.
		app.tap("More");
		app.tap("Settings");
		app.tap("Fingerprint login");
		// The switch is the second child of the row that holds the label.
		final android.view.ViewGroup row = (android.view.ViewGroup) app.find("Log in with your fingerprint").getParent();
		assertTrue(((android.widget.CompoundButton) row.getChildAt(1)).isChecked());
	}

	@Test
	public void thePreferredNameIsKeptByTheBankAndGreetsTheClient() {
		app.tap("Settings");
		app.tap("Preferred name");
		// The field starts with the name the bank greets the client by now.
		app.type(app.gateway.clientProfileField("welcomeName"), "Lerato");
		app.tap("Update");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("From now on we greet you by your new name."));
		app.tap("OK");
		// The gateway's stored profile now holds the new name, and so does the app's own profile
		// state.
		assertEquals("Lerato", app.gateway.clientProfileField("welcomeName"));
		assertEquals("Lerato", app.session().profileStore.state.getValue().getClientInfo().getWelcomeName());
	}
}

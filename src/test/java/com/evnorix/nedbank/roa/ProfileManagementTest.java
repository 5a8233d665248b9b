/*
 * Opens More → Profile management after a fresh harness is started and activated. The tests check
 * through app.gateway that a password change or reset took effect on the client's record. They
 * also check that Save is enabled only for a password that meets the rules, and that tapping an
 * account row hides that account.
 */
package com.evnorix.nedbank.roa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * More → Profile management: change and forgotten password, show or hide accounts, from the app's
 * start with an activated and logged-in app.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileManagementTest {

	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
		app.activate();
		app.tap("More");
		app.tap("Profile management");
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void aNewPasswordThatFollowsTheRulesReplacesTheOldOne() {
		final String old = app.gateway.clientPassword();
		app.tap("Change password");
		app.type("Type your current password", old);
		app.type("Type a new password", "Thaba2025x");
		app.tap("Save");
		assertTrue(app.texts().toString(), app.texts().contains("Password changed"));
		assertEquals("Thaba2025x", app.gateway.clientPassword());
	}

	@Test
	public void saveStaysOffUntilTheNewPasswordFollowsTheRules() {
		app.tap("Change password");
		app.type("Type your current password", app.gateway.clientPassword());
		// The field is held so its text can later be set directly without going through type().
		final android.widget.EditText next = (android.widget.EditText) app.find("Type a new password");
		app.type("Type a new password", "thaba2025x");
		// "thaba2025x" differs from the accepted "Thaba2025x" only by its lowercase first letter,
		// so a capital letter is one of the rules.
		assertFalse(app.find("Save").isEnabled());
		next.setText("Thaba2025x");
		// The text was set directly, so settle() must run before Save's state is read.
		app.settle();
		assertTrue(app.find("Save").isEnabled());
	}

	@Test
	public void aForgottenPasswordIsReplacedByANewOneSentToTheClient() {
		final String old = app.gateway.clientPassword();
		app.tap("Forgotten password");
		app.tap("Send me a new password");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("We have sent a new password to your registered mobile number."));
		assertNotEquals(old, app.gateway.clientPassword());
	}

	@Test
	public void anAccountTappedIsHidden() {
		app.tap("Show or hide accounts");
		app.idleUntil(() -> app.texts().contains("Savings Account\n11000654321"), "the accounts listed");
		app.tap("Savings Account\n11000654321");
		// Compared with Boolean.FALSE, so a null from the gateway also fails the test.
		assertEquals(Boolean.FALSE, app.gateway.accountVisible("11000654321"));
	}
}

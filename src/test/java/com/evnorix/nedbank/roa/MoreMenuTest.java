/*
 * Opens More after a fresh harness is started and activated, then taps an entry. It checks the
 * intent the app starts for another app (browser, email, dialler or share chooser), or, for the
 * terms, the text shown. started() reads Robolectric's record of started activities.
 */
package com.evnorix.nedbank.roa;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The More menu's own entries that hand over to other apps: fees and charges, contact us and
 * sharing the app, from the app's start with an activated and logged-in app.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
		app.activate();
		app.tap("More");
	}

	@After
	public void stop() {
		app.stop();
	}

	/** The activity that the app started last, from its activity or its application. */
	private Intent started() {
		// getNextStartedActivity removes the intent it returns, so successive calls see successive
		// starts. An intent started through the application context is only in the application's
		// record, hence the fallback, which can still yield null.
		final Intent fromActivity = shadowOf(app.activity.get()).getNextStartedActivity();
		return fromActivity != null ? fromActivity : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void feesAndChargesOpenTheBanksPageInTheBrowser() {
		app.tap("Fees and charges");
		app.tap("See fees and charges");
		final Intent intent = started();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.nedbank.co.ls/fees-and-charges", intent.getDataString());
	}

	@Test
	public void contactUsWritesAnEmailAndDialsTheCallCentre() {
		app.tap("Contact us");
		app.tap("info@nedbank.co.ls");
		final Intent email = started();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:info@nedbank.co.ls", email.getDataString());
		app.tap("Call centre");
		final Intent call = started();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// The dial URI carries the resource's number with its spaces removed.
		assertEquals("tel:" + app.session().resource.getString("contact_us.phone_number_1").replace(" ", ""), call.getDataString());
	}

	@Test
	public void contactUsShowsTheLatestTermsAndConditions() {
		app.tap("Contact us");
		app.tap("Terms and conditions");
		boolean shown = false;
		for (final String text : app.texts()) {
			// Only the start of the text is compared, so the rest of the terms may change without
			// breaking the test.
			shown |= text.startsWith("Terms and conditions of the mobile banking service.");
		}
		assertTrue(app.texts().toString(), shown);
	}

	@Test
	public void sharingTheAppNamesTheClient() {
		app.tap("Share the app");
		final Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT, and the text it shares must begin
		// with the client's name.
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		final String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Palesa Mokoena uses the Nedbank app"));
	}
}

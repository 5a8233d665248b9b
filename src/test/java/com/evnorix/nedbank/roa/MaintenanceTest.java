/*
 * Makes the gateway refuse requests in one way at a time through its service() switches: a
 * maintenance flag, or disabled, withdrawn or failing paths. Each test then checks which
 * controller ends on top of the session handler's controllerStack and what it shows, starting and
 * stopping its own AppHarness. The first four tests fail the activation start path reached by the
 * first Activate tap. The last two activate first, then fail a screen's load, lift the failure and
 * open the screen again to show it recovers.
 */
package com.evnorix.nedbank.roa;

import android.content.Intent;

import com.evnorix.nedbank.roa.controllers.MaintenanceController;
import com.evnorix.nedbank.roa.controllers.MaintenanceNavController;
import com.evnorix.nedbank.roa.controllers.MaintenanceOutageController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user meets when the gateway refuses a request: the outage page while the bank is under
 * maintenance, the feature-disabled page for a service switched off, the general maintenance page
 * for a service missing (404) or failing without a reason (500); each offers a call to the bank.
 * The first request the user makes is the start of the activation.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

	@Test
	public void duringMaintenanceTheOutagePageOffersACallToTheBank() {
		final AppHarness app = AppHarness.start();
		// Set before the tap, so the very first request, the activation start, meets the
		// maintenance.
		app.gateway.service().maintenance = true;
		app.tapFirst("Activate");
		assertEquals(MaintenanceOutageController.class, app.session().getHandler().controllerStack.top().getClass());
		assertTrue(app.texts().toString(), app.texts().contains("We are doing maintenance"));
		app.tap("Call us");
		// The dial intent is taken from the activity's record of started activities, and its
		// number must match the contact_us.phone_number_1 resource.
		final Intent dial = shadowOf(app.activity.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + app.session().resource.getString("contact_us.phone_number_1"), dial.getDataString());
		app.stop();
	}

	@Test
	public void aServiceSwitchedOffShowsTheFeatureDisabledPage() {
		final AppHarness app = AppHarness.start();
		// The path matches the request the Activate tap sends, so only that service is switched
		// off.
		app.gateway.service().disabledFeatures.add("/v1/activation/start");
		app.tapFirst("Activate");
		assertEquals(MaintenanceController.class, app.session().getHandler().controllerStack.top().getClass());
		assertTrue(app.texts().toString(), app.texts().contains("This service is not available"));
		app.stop();
	}

	@Test
	public void aMissingServiceShowsTheMaintenancePage() {
		final AppHarness app = AppHarness.start();
		app.gateway.service().withdrawn.add("/v1/activation/start");
		app.tapFirst("Activate");
		assertEquals(MaintenanceNavController.class, app.session().getHandler().controllerStack.top().getClass());
		assertTrue(app.texts().toString(), app.texts().contains("Sorry, something went wrong"));
		app.stop();
	}

	@Test
	public void aServiceFailingWithoutAReasonShowsTheMaintenancePage() {
		final AppHarness app = AppHarness.start();
		app.gateway.service().failing.add("/v1/activation/start");
		app.tapFirst("Activate");
		assertEquals(MaintenanceNavController.class, app.session().getHandler().controllerStack.top().getClass());
		app.stop();
	}

	@Test
	public void maintenanceMetByALoggedInScreensLoadShowsTheOutagePageAndTheScreenWorksAfterIt() {
		final AppHarness app = AppHarness.start();
		app.activate();
		app.tap("More");
		app.tap("Settings");
		// Maintenance is switched on only after Settings is open, so the failure hits the device
		// list's load and not the screens before it.
		app.gateway.service().maintenance = true;
		app.tap("My devices");
		// The outage page comes after the asynchronous load fails, so the test idles until its
		// text shows.
		app.idleUntil(() -> app.texts().contains("We are doing maintenance"), "the outage page");
		assertEquals(MaintenanceOutageController.class, app.session().getHandler().controllerStack.top().getClass());
		app.gateway.service().maintenance = false;
		app.tap("More");
		app.tap("Settings");
		app.tap("My devices");
		// With maintenance off the same path loads, shown by the first device name the gateway
		// holds.
		app.idleUntil(() -> app.texts().contains(app.gateway.deviceNames().get(0)), "the device list");
		app.stop();
	}

	@Test
	public void aServiceSwitchedOffMetByALoggedInScreensLoadShowsTheFeatureDisabledPageUntilSwitchedBack() {
		final AppHarness app = AppHarness.start();
		app.activate();
		// The path is switched off after activation, so the account list still loads and only the
		// account's detail fails.
		app.gateway.service().disabledFeatures.add("/v2/client/accounts/");
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains("Current Account"), "the accounts listed");
		app.tap("Current Account");
		app.idleUntil(() -> app.texts().contains("This service is not available"), "the feature-disabled page");
		assertEquals(MaintenanceController.class, app.session().getHandler().controllerStack.top().getClass());
		// Clearing the set switches the service back on for the second visit.
		app.gateway.service().disabledFeatures.clear();
		app.tap("Home");
		app.tap("Banking");
		app.tap("Current Account");
		app.idleUntil(() -> app.texts().contains("Branch code"), "the account's details");
		app.stop();
	}
}

package com.evnorix.nedbank.roa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * More → Settings → My devices: the devices activated on the client's profile, a new name for
 * one of them and a second device made primary, from the app's start with an activated and
 * logged-in app (the screen is tall enough for two devices' rows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceManagementTest {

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

	@Test
	public void theDeviceListShowsTheDevicesAndARenamedDeviceShowsItsNewName() {
		app.tap("Settings");
		app.tap("My devices");
		final String name = app.gateway.deviceNames().get(0);
		app.idleUntil(() -> app.texts().contains(name), "the device list");

		app.tap("Change name");
		// The field starts with the name the bank holds for the device now.
		app.type(name, "Kitchen phone");
		app.tap("Save");
		assertTrue(app.texts().toString(), app.texts().contains("Name changed"));
		app.tap("Done");

		// The profile still has one device, now under the new name.
		assertEquals(Collections.singletonList("Kitchen phone"), app.gateway.deviceNames());
		// The list is loaded again: the device's row shows the name the bank now holds.
		app.idleUntil(() -> app.texts().contains("Kitchen phone"), "the device list loaded again");
		final java.util.List<String> texts = app.texts();
		// In the device's row, the name's value is the text right after its "Name" label.
		assertEquals(texts.toString(), "Kitchen phone", texts.get(texts.indexOf("Name") + 1));

		// The app installed anew is the profile's second device: its row (the last "robolectric"), Make primary, and its confirmation.
		app = app.reinstall();
		app.activate();
		app.tap("More");
		app.tap("Settings");
		app.tap("My devices");
		app.idleUntil(() -> app.texts().contains("Kitchen phone"), "the device list of the second device");
		app.tap("robolectric");
		app.tap("Make primary");
		// The second tap confirms in the dialog.
		app.tap("Make primary");
		assertTrue(app.texts().toString(), app.texts().contains("Primary device changed"));
	}
}

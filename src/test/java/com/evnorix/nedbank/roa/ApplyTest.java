package com.evnorix.nedbank.roa;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void anInsuranceLeadIsSent() {
		app.activate();
		app.tap("More");
		app.tap("Apply for a product");
		app.tap("Insurance");
		app.tap("Choose a product");
		app.tap("Funeral plan");
		app.tap("Choose email or phone");
		app.tap("Phone");
		app.tap("Choose a time of day");
		app.tap("Morning (08:00 to 12:00)");
		app.tap("Send");
		assertTrue(app.texts().toString(), app.texts().contains("Thank you. A consultant will contact you about the insurance you chose."));
		assertEquals(1, app.gateway.products().insuranceRequests.size());
		final JsonObject lead = app.gateway.products().insuranceRequests.get(0);
		assertEquals("FUNERAL_PLAN", lead.get("productRequired").getAsString());
		assertEquals("PHONE", lead.get("contactMethod").getAsString());
		assertEquals("MORNING", lead.get("contactTime").getAsString());
		assertEquals("palesa.mokoena@example.com", lead.get("email").getAsString());
	}
}

/*
 * Sends the three product applications under More → Apply for a product by tapping through an
 * activated app. It then reads the JSON that the gateway's products service recorded, and each
 * test expects exactly one recorded request.
 */
package com.evnorix.nedbank.roa;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

	/**
	 * stop runs even after a failed assertion, so every test's app is stopped.
	 */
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
		// No email is typed in this flow, yet the lead must carry the client's address.
		assertEquals("palesa.mokoena@example.com", lead.get("email").getAsString());
	}

	@Test
	public void anInvestmentIsOpenedFromTheChosenAccount() {
		app.activate();
		app.tap("More");
		app.tap("Apply for a product");
		app.tap("Investment");
		// The button stays disabled until something is chosen; the message states the case being
		// checked.
		assertFalse("nothing chosen, nothing to send", app.find("Open the investment").isEnabled());
		// Both accounts are tapped, and the application's accountFrom must be the savings account,
		// the one tapped last.
		app.tap("Current Account 11000123456");
		app.tap("Savings Account 11000654321");
		app.typeAfter("Amount to invest", "5000");
		app.tap("Choose an investment type");
		app.tap("Notice deposit");
		app.tap("Open the investment");
		assertTrue(app.texts().toString(), app.texts().contains("Thank you. We will open the investment and let you know."));
		assertEquals(1, app.gateway.products().investmentApplications.size());
		final JsonObject application = app.gateway.products().investmentApplications.get(0);
		assertEquals("11000654321", application.get("accountFrom").getAsString());
		// The check uses compareTo rather than equals, so a different scale, such as 5000.00
		// against 5000, still passes.
		assertEquals(0, new BigDecimal("5000").compareTo(application.get("amount").getAsBigDecimal()));
		assertEquals("Notice deposit", application.get("investmentType").getAsString());
		// Only the first ten characters, the ISO date, are compared, so any time part in the sent
		// value is ignored.
		assertEquals(LocalDate.now().toString(), application.get("date").getAsString().substring(0, 10));
	}

	@Test
	public void aTemporaryOverdraftIsAppliedForOnTheAccountThatMayHaveOne() {
		app.activate();
		app.tap("More");
		app.tap("Apply for a product");
		app.tap("Overdraft");
		// No account is tapped here, because the overdraft form must already show the current
		// account.
		assertTrue(app.texts().toString(), app.texts().contains("Current Account 11000123456"));
		app.typeAfter("Overdraft amount", "3000");
		app.tap("Choose ongoing or temporary");
		app.tap("Temporary");
		app.tap("The bank may check my credit record");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().contains("The bank will check your credit record before it decides."));
		app.tap("Send the application");
		assertTrue(app.texts().toString(), app.texts().contains("Thank you. We will let you know when your overdraft is decided."));
		assertEquals(1, app.gateway.products().overdraftApplications.size());
		final JsonObject application = app.gateway.products().overdraftApplications.get(0);
		assertEquals("11000123456", application.get("accountNumber").getAsString());
		assertEquals(0, new BigDecimal("3000").compareTo(application.get("amount").getAsBigDecimal()));
		assertEquals("TEMPORARY", application.get("overdraftType").getAsString());
		// Adding the day before the months matters at month ends. From the 30th of a 31-day month
		// it gives the 31st, which clamps to the 30th of a 30-day month three months on; adding
		// the months first would end a day later.
		assertEquals(LocalDate.now().plusDays(1).plusMonths(3).toString(), application.get("expiryDate").getAsString().substring(0, 10));
		assertTrue(application.get("creditCheck").getAsBoolean());
		app.tap("Done");
		// After Done the thank-you text must be gone, which shows the flow has left its last
		// screen.
		assertFalse(app.texts().toString(), app.texts().contains("Thank you. We will let you know when your overdraft is decided."));
	}
}

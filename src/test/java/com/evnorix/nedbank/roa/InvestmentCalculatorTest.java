/*
 * One test logs in, reaches the fixed deposit calculator through More → Investment calculators,
 * enters an amount, a term, a rate and how often interest is paid, checks the worked-out figures
 * on screen, and then reads the request that Contact me records at the gateway. The other test
 * does not log in, reaches the calculator from More by its other label, and checks that a term
 * that does not divide into periods is refused and records no request.
 */
package com.evnorix.nedbank.roa;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvestmentCalculatorTest {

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
	public void aFixedDepositIsWorkedOutAndTheUserAsksToBeContacted() {
		app.activate();
		app.tap("More");
		app.tap("Investment calculators");
		app.tap("Fixed deposit");
		// typeAfter fills the field that follows the label.
		app.typeAfter("Amount to invest", "10000");
		app.typeAfter("Term (months)", "12");
		app.typeAfter("Interest rate (% a year)", "6");
		app.tap("Choose how often");
		app.tap("Quarterly");
		System.out.println("DEPOSIT TEXTS " + app.texts());
		// 10 000 at 6 % a year: 150 a quarter, 600 in the year.
		assertTrue(app.texts().toString(), app.texts().stream().map(text -> text.replace('\u00a0', ' ')).anyMatch(text -> text.contains("150.00")));
		// 10000 plus the 600 of the year gives 10600.00, and either a comma or a space is accepted
		// as the thousands separator.
		assertTrue(app.texts().toString(), app.texts().stream().map(text -> text.replace('\u00a0', ' ')).anyMatch(text -> text.contains("10,600.00") || text.contains("10 600.00")));
		app.tap("Contact me");
		assertTrue(app.texts().toString(), app.texts().contains("An adviser will contact you about your fixed deposit."));
		assertEquals(1, app.gateway.products().investmentRequests.size());
		final JsonObject calculation = app.gateway.products().investmentRequests.get(0)
				.getAsJsonArray("investmentCalculator").get(0).getAsJsonObject();
		assertEquals("quarterly", calculation.get("interestFrequency").getAsString());
		// BigDecimal equality depends on scale, so the recorded amount must carry two decimals, as
		// in 600.00.
		assertEquals(new BigDecimal("600.00"), calculation.get("totalInterest").getAsBigDecimal());
		assertEquals(new BigDecimal("10600.00"), calculation.get("totalReturn").getAsBigDecimal());
	}

	@Test
	public void aTermThatIsNotAWholeNumberOfPeriodsIsRefused() {
		// This test does not activate, and More shows the calculator here as "Fixed deposit
		// calculator".
		app.tap("More");
		app.tap("Fixed deposit calculator");
		app.typeAfter("Amount to invest", "10000");
		app.typeAfter("Term (months)", "7");
		app.typeAfter("Interest rate (% a year)", "6");
		app.tap("Choose how often");
		// With six-monthly periods a 7-month term does not divide evenly (7 / 6 is not a whole
		// number), so it is refused.
		app.tap("Every six months");
		app.tap("Contact me");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The term must be a whole number of interest periods."));
		// After the refusal the session handler still holds no investment request.
		assertEquals(null, app.session().getHandler().investmentRequest);
	}
}

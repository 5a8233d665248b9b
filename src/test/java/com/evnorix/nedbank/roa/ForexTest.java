package com.evnorix.nedbank.roa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * More → Exchange rates: the public rates of the stand-in, shown for one unit of each currency in
 * the currency of the client's country (Lesotho: maloti), from the app's start, logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForexTest {

	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
		app.activate();
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void ratesAreShownInTheCurrencyOfTheClientsCountry() {
		app.tap("More");
		app.tap("Exchange rates");
		app.idleUntil(() -> app.texts().contains("1 USD"), "the rates listed");
		final List<String> texts = app.texts();
		// Each rate's texts follow one another: the code, then the currency's name, then the rate.
		final int usd = texts.indexOf("1 USD");
		assertTrue(String.valueOf(texts), usd >= 0);
		assertEquals("US dollar", texts.get(usd + 1));
		// Spaces become no-break spaces, so the match holds whichever space the formatter puts
		// after the sign.
		assertEquals("M\u00A018.25", texts.get(usd + 2).replace(' ', '\u00A0'));
		final int gbp = texts.indexOf("1 GBP");
		assertEquals("M\u00A023.10", texts.get(gbp + 2).replace(' ', '\u00A0'));
		// The base currency is not listed against itself.
		assertFalse("no rate of the base currency against itself", texts.contains("1 LSL"));
		assertTrue(texts.contains("About these rates"));
	}
}

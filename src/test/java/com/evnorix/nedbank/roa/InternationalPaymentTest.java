package com.evnorix.nedbank.roa;

import app.banking.account.AccountGroupsResponse;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An international payment from the payments menu: the country and currency, the SWIFT check,
 * the recipient, the fees and the balance-of-payments reason, the one-time PIN, and the amount
 * taken from the account at the bank's rate with the fee.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalPaymentTest {

	/**
	 * Every test starts a fresh app, so this account starts at 11 950.75 each time.
	 */
	private static final String CURRENT = "11000123456";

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
	public void poundsToALondonAccountWithTheOneTimePin() {
		fillIn("BARCGB22");
		// Continue leads to a page that shows the chosen reason and its category before Next.
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Category: Personal transfers"));
		assertTrue(app.texts().contains("Study fees abroad"));
		app.tap("Next");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Confirm the payment abroad"));
		assertTrue(app.texts().contains("BARCGB22"));
		assertTrue(app.texts().contains("GB29NWBK60161331926819"));
		assertTrue(app.texts().contains("Shared"));
		assertTrue(app.texts().contains("£ 100.00"));
		// The one-time PIN is read from the gateway, which keeps the last one it issued.
		app.type("One-time PIN", app.gateway.lastOtp());
		app.tap("Confirm with the one-time PIN");
		// 100 GBP at 23.10 is 2 310.00, and with the 175.00 fee that is 2 485.00, so 11 950.75
		// falls to 9 465.75.
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Payment sent"));
		// 100 GBP at 23.10 and the shared fee of 175.00.
		assertEquals(new BigDecimal("9465.75"), account(CURRENT).getAvailableBalance());
	}

	@Test
	public void aSwiftCodeOfAnotherCountryIsRefused() {
		// The country chosen is United Kingdom while this SWIFT code is of another country, so the
		// refusal comes as a dialog and Next never shows.
		fillIn("FIRNBWGX");
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The SWIFT code belongs to a bank of another country."));
		assertFalse(app.texts().contains("Next"));
	}

	/**
	 * Walks the form from the Transact tab up to Continue, varying only the SWIFT code. Callers
	 * check what Continue led to.
	 */
	private void fillIn(final String swift) {
		app.tap("Transact");
		app.touch("Pay");
		app.tap("Pay someone abroad");
		app.tap("Choose the country");
		// The countries the bank pays to: United States is one, Namibia is not.
		assertTrue(app.texts().toString(), app.texts().contains("United States") && !app.texts().contains("Namibia"));
		app.tap("United Kingdom");
		app.tap("Choose the currency");
		app.tap("GBP");
		app.type("Bank's SWIFT code", swift);
		app.type("Account number or IBAN", "GB29NWBK60161331926819");
		app.type("Recipient's first name", "Emily");
		app.type("Recipient's last name", "Clarke");
		app.tap("Choose the gender");
		app.tap("Female");
		app.type("Recipient's city", "London");
		app.type("Recipient's street address", "10 Baker Street");
		app.type("Amount, in the currency paid", "100");
		app.tap("Choose the reason");
		app.tap("Study fees abroad");
		app.tap("Continue");
	}

	/** The account as the app loads it now. */
	private Account account(final String number) {
		// Loads the summary again from the gateway, so the balance is the one after the payment. A
		// missing account fails the test instead of returning null.
		final AccountGroupsResponse accounts = app.await(app.session().primaryCookieStore.getBankingSummary("test")).value;
		for (final Account account : accounts.getAccountGroups().getAllAccounts()) {
			if (account.getAccountNumber().equals(number)) {
				return account;
			}
		}
		throw new AssertionError("no account " + number);
	}
}

/*
 * These tests pay a tax from the payments menu in an activated app: they fill in the form, then
 * check either the confirmation screen or a refusal dialog. The balance is read back from the
 * banking summary that the app loads now. One test pays 1500, so the current account falls from
 * 11950.75 to 10450.75. The other test is refused, and the balance stays at 11950.75.
 */
package com.evnorix.nedbank.roa;

import app.banking.account.AccountGroupsResponse;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A tax payment from the payments menu: the kind of tax, the tax office and the month paid for
 * from the gateway's tax settings, the tax office's reference on the confirmation, and the money
 * taken from the account.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxPaymentTest {

	/**
	 * This is the current account's number, used to find it in the banking summary.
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
	public void payAsYouEarnForJanuaryIsPaidToTheTaxOffice() {
		// The year comes from the clock, so the expected reference and period follow the year the
		// test runs in.
		final int year = LocalDate.now().getYear();
		fillIn("200123456", String.valueOf(year));
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Confirm the tax payment"));
		// The reference is built as PAYE, the TIN, the period's month number (1 for January) and
		// the year, joined by hyphens.
		assertTrue(app.texts().contains("Tax office reference\nPAYE-200123456-1-" + year));
		assertTrue(app.texts().contains("LRA01 - LRA PAYE collection account"));
		assertTrue(app.texts().contains("1/" + year));
		app.tap("Confirm");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Tax paid"));
		// 11950.75 minus the 1500 typed in fillIn gives 10450.75.
		assertEquals(new BigDecimal("10450.75"), account(CURRENT).getAvailableBalance());
		app.tap("Done");
		assertFalse(app.texts().contains("Tax paid"));
	}

	@Test
	public void aTaxpayerNumberOfTheWrongLengthIsRefused() {
		fillIn("12345", String.valueOf(LocalDate.now().getYear()));
		// The five-digit TIN "12345" is refused, because a TIN must have nine digits.
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("A taxpayer identification number has 9 digits."));
		assertFalse(app.texts().contains("Confirm the tax payment"));
		// Nothing was paid, so the balance is still 11950.75.
		assertEquals(new BigDecimal("11950.75"), account(CURRENT).getAvailableBalance());
	}

	/**
	 * Every field is filled in the order the form shows them, ending with Continue; validation
	 * happens when Continue is tapped.
	 */
	private void fillIn(final String tin, final String year) {
		app.tap("Transact");
		app.touch("Pay");
		app.tap("Pay tax");
		app.tap("Choose the kind of tax");
		app.tap("Pay As You Earn");
		app.tap("Choose your tax office");
		app.tap("Maseru");
		app.type("Taxpayer identification number (TIN)", tin);
		app.type("Tax year", year);
		app.tap("Choose the period");
		app.tap("January");
		app.type("Amount", "1500");
		app.tap("Continue");
	}

	/** The account as the app loads it now. */
	private Account account(final String number) {
		// A fresh banking summary is fetched and awaited, so the balance reflects the gateway
		// after the payment.
		final AccountGroupsResponse accounts = app.await(app.session().primaryCookieStore.getBankingSummary("test")).value;
		for (final Account account : accounts.getAccountGroups().getAllAccounts()) {
			if (account.getAccountNumber().equals(number)) {
				return account;
			}
		}
		// No account matched the number, so the test fails with that number named.
		throw new AssertionError("no account " + number);
	}
}

/*
 * These tests drive the tab bar's Transact menu, transfers between the client's current and
 * savings accounts, and a once-off payment checked by a one-time PIN. They start from an activated
 * app, which is stopped after each test. Balances are read back from a freshly loaded banking
 * summary. Before any money moves, the current account has 11950.75 available and the savings
 * account has 30200.00.
 */
package com.evnorix.nedbank.roa;

import android.view.View;

import app.banking.account.AccountGroupsResponse;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The transact menu of the tab bar's centre button, a transfer between the client's accounts
 * (now, or monthly from next month), and a once-off payment to an account at another bank with
 * its one-time PIN: from the app's start, logged in, the way a user does them.
 */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {

	/**
	 * These account numbers identify the two accounts in the banking summary.
	 */
	private static final String CURRENT = "11000123456";
	private static final String SAVINGS = "11000654321";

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
	public void transactMenuOpensTheTransferAndThePayments() {
		app.tap("Transact");
		assertTrue(app.texts().contains("Transfer"));
		assertTrue(app.texts().contains("Pay"));
		// Pay is reached with touch() rather than tap(); afterwards the menu has closed, so
		// Transfer is no longer listed.
		app.touch("Pay");
		assertTrue(app.texts().contains("Pay an account once"));
		assertFalse("the menu closes", app.texts().contains("Transfer"));
		app.tap("Transact");
		app.touch("Transfer");
		assertTrue(app.texts().contains("Transfer between my accounts"));
	}

	@Test
	public void transactMenuOpenedAgainWhileClosingStaysOpen() {
		// The view is looked up while the menu is closed, so the same button can be clicked twice
		// with no settling in between.
		final View transact = app.find("Transact");
		app.tap("Transact");
		// Closed, then opened again while it still fades out.
		transact.performClick();
		transact.performClick();
		// One second of main-looper time lets the closing and reopening animations finish before
		// the texts are read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Transfer"));
		assertTrue(app.texts().contains("Pay"));
	}

	@Test
	public void transferBetweenOwnAccountsMovesTheMoney() {
		openTransfer();
		assertTrue(app.texts().contains("Current Account " + CURRENT));
		assertTrue(app.texts().contains("Savings Account " + SAVINGS));
		app.type("Amount", "250.50");
		app.type("Description on the account I transfer to", "Holiday fund");
		app.tap("Continue");
		assertTrue(app.texts().contains("Confirm the transfer"));
		assertTrue(app.texts().contains("Holiday fund"));
		app.tap("Confirm");
		assertTrue(app.texts().contains("Transfer done"));
		assertTrue(String.valueOf(app.texts()), app.texts().stream().anyMatch(text -> text.endsWith("was transferred.")));
		// The current balance falls by 250.50, from 12450.75 to 12200.25.
		assertEquals(new BigDecimal("12200.25"), account(CURRENT).getCurrentOrOutstandingBalance());
		// 11950.75 minus 250.50 gives 11700.25 available.
		assertEquals(new BigDecimal("11700.25"), account(CURRENT).getAvailableBalance());
		// 30200.00 plus 250.50 gives 30450.50 on the savings account.
		assertEquals(new BigDecimal("30450.50"), account(SAVINGS).getAvailableBalance());
	}

	@Test
	public void monthlyTransferStartsNextMonthAndMovesNothingNow() {
		openTransfer();
		app.tap("Every month");
		app.type("Amount", "100");
		app.tap("Continue");
		app.tap("Confirm");
		// The confirmation text holds the first run date as yyyy-MM-dd; if no such text is found,
		// the empty string fails to match.
		final Matcher scheduled = Pattern.compile(".* will be transferred on (\\d{4}-\\d{2}-\\d{2})\\.").matcher(
				app.texts().stream().filter(text -> text.contains("will be transferred on")).findFirst().orElse(""));
		assertTrue(String.valueOf(app.texts()), scheduled.matches());
		// The first run must not come earlier than one month from today.
		assertFalse(LocalDate.parse(scheduled.group(1)).isBefore(LocalDate.now().plusMonths(1)));
		assertEquals(new BigDecimal("11950.75"), account(CURRENT).getAvailableBalance());
		// setScale(2) is needed because BigDecimal.equals also compares scale, and the savings
		// balance may come back with a different one.
		assertEquals(new BigDecimal("30200.00"), account(SAVINGS).getAvailableBalance().setScale(2));
	}

	@Test
	public void weeklyTransferRunsOnTheWeekdayOfTheDateTyped() {
		openTransfer();
		app.tap("Every week");
		// The date proposed is typed over with today, or with tomorrow where today has its weekday.
		final String proposed = app.texts().stream().filter(text -> text.matches("\\d{4}-\\d{2}-\\d{2}")).findFirst().orElseThrow();
		final LocalDate today = LocalDate.now();
		// The start date always falls on a different weekday from the proposed date. For example,
		// if the proposed date and today are both Mondays, the start is Tuesday. The summary's
		// weekday therefore proves the typed date is used.
		final LocalDate start = today.getDayOfWeek() == LocalDate.parse(proposed).getDayOfWeek() ? today.plusDays(1) : today;
		// The date field is found by the proposed date it shows, then typed over.
		app.type(proposed, start.toString());
		app.type("Amount", "100");
		app.tap("Continue");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Every week on " + start.getDayOfWeek().name().toLowerCase() + ", until the last payment date"));
	}

	@Test
	public void transferAboveTheBalanceIsRefused() {
		openTransfer();
		// 50000 is above the 11950.75 available, so Continue is refused.
		app.type("Amount", "50000");
		app.tap("Continue");
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The available balance of the account is too low."));
		assertFalse(app.texts().contains("Confirm the transfer"));
	}

	@Test
	public void onceOffPaymentWithTheOneTimePin() {
		app.tap("Transact");
		app.touch("Pay");
		app.tap("Pay an account once");
		app.tap("Choose the bank");
		app.tap("Standard Lesotho Bank");
		app.tap("Choose the branch");
		app.tap("Kingsway Maseru (060667)");
		app.type("Recipient's account number", "62001234567");
		app.type("Recipient's name", "Thabo Molapo");
		app.type("Amount", "1200");
		app.tap("Continue");
		assertTrue(app.texts().contains("Confirm the payment"));
		assertTrue(app.texts().contains("Standard Lesotho Bank"));
		final String otp = app.gateway.lastOtp();
		// The wrong PIN is chosen so it always differs from the real one: 111111 if the real OTP
		// is 000000, otherwise 000000.
		app.type("One-time PIN", otp.equals("000000") ? "111111" : "000000");
		app.tap("Confirm");
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The one-time PIN is not correct."));
		// The refused OTP moved no money.
		assertEquals(new BigDecimal("11950.75"), account(CURRENT).getAvailableBalance());
		app.type("One-time PIN", otp);
		app.tap("Confirm");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Payment done"));
		// 11950.75 minus 1200 gives 10750.75.
		assertEquals(new BigDecimal("10750.75"), account(CURRENT).getAvailableBalance());
		// The current balance falls by the same 1200, from 12450.75 to 11250.75.
		assertEquals(new BigDecimal("11250.75"), account(CURRENT).getCurrentOrOutstandingBalance());
	}

	/**
	 * This opens the transfer form between the client's own accounts, from the tab bar's Transact
	 * menu.
	 */
	private void openTransfer() {
		app.tap("Transact");
		app.touch("Transfer");
	}

	/** The account as the app loads it now. */
	private Account account(final String number) {
		// The summary is fetched and awaited anew on each call, so each assertion sees the balance
		// after the latest action.
		final AccountGroupsResponse accounts = app.await(app.session().primaryCookieStore.getBankingSummary("test")).value;
		for (final Account account : accounts.getAccountGroups().getAllAccounts()) {
			if (account.getAccountNumber().equals(number)) {
				return account;
			}
		}
		throw new AssertionError("no account " + number);
	}
}

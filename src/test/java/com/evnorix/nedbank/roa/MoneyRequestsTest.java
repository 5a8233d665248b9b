/*
 * Exercises More → Money requests, with a fresh harness started and activated for each test. One
 * test pays and then rejects the requests received and sends a new request; the other checks that
 * a foreign number is refused. shown() compares screen texts exactly after turning non-breaking
 * spaces into spaces. accounts() reads balances straight from the session's primaryCookieStore, so
 * a payment is checked against the gateway's state.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Money requests from More: pay or reject a request received and ask a mobile number for money,
 * from the app's start, logged in, the way a user does them; the stand-in keeps the requests and
 * moves the money paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyRequestsTest {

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
	public void aRequestReceivedIsPaidOrRejectedAndANumberIsAskedForMoney() {
		final Account first = accounts().get(0);
		app.tap("More");
		app.tap("Money requests");
		// The list arrives asynchronously, so the test waits for its header before reading rows.
		app.idleUntil(() -> app.texts().contains("Requests to you"), "the requests listed");
		assertTrue(String.valueOf(app.texts()), shown("Thabo Molapo asks you for M 150.00"));
		app.tapFirst("Pay");
		assertTrue(String.valueOf(app.texts()), shown("Taxi fare to Maseru"));
		app.tap("Pay now");
		assertTrue(String.valueOf(app.texts()), shown("Request paid"));
		// The payment is expected to come from the first account listed, whose balance drops by
		// exactly 150.00.
		assertEquals(first.getAvailableBalance().subtract(new BigDecimal("150.00")), accounts().get(0).getAvailableBalance());
		app.tap("Done");
		assertFalse(String.valueOf(app.texts()), shown("Thabo Molapo asks you for M 150.00"));
		app.tap("Reject");
		assertTrue(String.valueOf(app.texts()), shown("Request rejected"));
		app.tap("Done");
		// After one request paid and one rejected the list is empty, so the test relies on the
		// gateway starting with exactly two requests to the client.
		assertTrue(String.valueOf(app.texts()), shown("Nobody is waiting for money from you."));
		app.tap("Ask someone for money");
		app.type("Mobile number to ask", "62223344");
		app.type("Their name", "Palesa Nko");
		app.type("Amount", "75");
		app.type("What it is for", "Lunch");
		app.tap("Continue");
		assertTrue(String.valueOf(app.texts()), shown("Palesa Nko"));
		app.tap("Send the request");
		assertTrue(String.valueOf(app.texts()), shown("Request sent"));
		app.tap("Done");
		// The local number 62223344 is listed with the prefix +266 added.
		assertTrue(String.valueOf(app.texts()), shown("M 75.00 from +26662223344: waiting"));
	}

	@Test
	public void onlyANumberOfTheClientsOwnCountryIsAskedForMoney() {
		app.tap("More");
		app.tap("Money requests");
		app.idleUntil(() -> app.texts().contains("Requests to you"), "the requests listed");
		app.tap("Ask someone for money");
		// The +27 prefix differs from the client's own, so the dialog refuses the number before
		// any confirm screen opens.
		app.type("Mobile number to ask", "+27821234567");
		app.type("Amount", "75");
		app.tap("Continue");
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("You can only ask a mobile number of your own country."));
		assertFalse(shown("Confirm the request"));
	}

	/** Whether the screen shows the text (amounts with any space). */
	private boolean shown(final String text) {
		// This is an exact match, not contains, so a text that merely includes the wanted one does
		// not count.
		for (final String shown : app.texts()) {
			if (shown.replace('\u00A0', ' ').equals(text)) return true;
		}
		return false;
	}

	/** The client's accounts as the app loads them now. */
	private java.util.List<Account> accounts() {
		final AccountGroupsResponse accounts = app.await(app.session().primaryCookieStore.getBankingSummary("test")).value;
		return accounts.getAccountGroups().getAllAccounts();
	}
}

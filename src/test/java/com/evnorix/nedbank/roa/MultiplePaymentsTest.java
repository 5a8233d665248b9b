package com.evnorix.nedbank.roa;

import app.banking.account.AccountGroupsResponse;
import app.banking.account.MultiplePaymentsListRequest;
import app.banking.account.MultiplePaymentsListResponse;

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
 * Multiple payments from the current account's detail, from the app's start (activated and logged
 * in): two beneficiaries chosen (one of them the bank's), a third added, an amount for each, the
 * batch confirmed and paid; the stand-in takes the sum from the account and keeps the batch. Paying
 * the same again is named as a repeat.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplePaymentsTest {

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
	public void paysBeneficiariesInOneBatch() {
		// The balance and the batch count are taken before paying, so the checks hold whatever the
		// gateway starts with.
		final BigDecimal before = account(CURRENT).getAvailableBalance();
		final int batches = batches();
		openMultiplePayments();
		app.tap("Thabo Molapo");
		app.tap("Water and Sewerage Company");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().contains("Multiple payments"));
		// Each amount goes into the field that follows its beneficiary's name.
		app.typeAfter("Thabo Molapo", "150");
		// The third beneficiary is added on the amounts page, after Continue.
		app.tap("Add a beneficiary");
		app.tap("Lerato Nthako");
		app.typeAfter("Lerato Nthako", "200.50");
		app.typeAfter("Water and Sewerage Company", "99.50");
		app.tap("Pay");
		assertTrue(app.texts().toString(), app.texts().contains("Confirm the payments"));
		assertTrue(app.texts().toString(), app.texts().contains("Total"));
		app.tap("Confirm");
		assertTrue(app.texts().toString(), app.texts().contains("Payments done"));
		assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.endsWith("was paid in one batch.")));
		// 150.00 + 200.50 + 99.50 is 450.00, taken in one batch.
		assertEquals(before.subtract(new BigDecimal("450.00")), account(CURRENT).getAvailableBalance());
		assertEquals(batches + 1, batches());

		// The same payment again is named as a repeat of today's before anything is paid.
		openMultiplePayments();
		// One beneficiary this time, with the same 150, which repeats part of today's batch.
		app.tap("Thabo Molapo");
		app.tap("Continue");
		app.typeAfter("Thabo Molapo", "150");
		app.tap("Pay");
		// The repeat is named in a dialog, with the beneficiary, before any confirm page.
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Pay again?"));
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().stream().anyMatch(text -> text.endsWith("Thabo Molapo")));
		// Edit goes back without paying, so the count stays one more than at the start.
		app.tap("Edit");
		assertFalse(app.texts().toString(), app.texts().contains("Confirm the payments"));
		assertEquals(batches + 1, batches());
	}

	/** The current account's detail, its Transact button (the first on the screen), "Pay several beneficiaries". */
	private void openMultiplePayments() {
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains("Current Account"), "the accounts listed");
		app.tap("Current Account");
		app.tapFirst("Transact");
		app.tap("Pay several beneficiaries");
		// The beneficiaries load asynchronously, so the test idles until they are listed.
		app.idleUntil(() -> app.texts().contains("Thabo Molapo"), "the beneficiaries listed");
	}

	private int batches() {
		// Counts the current account's batches as the gateway lists them.
		final MultiplePaymentsListResponse list = app.await(app.session().primaryCookieStore.execute(new MultiplePaymentsListRequest(CURRENT, "test"))).value;
		return list.size();
	}

	private Account account(final String number) {
		final AccountGroupsResponse accounts = app.await(app.session().primaryCookieStore.getBankingSummary("test")).value;
		for (final Account account : accounts.getAccountGroups().getAllAccounts()) {
			if (account.getAccountNumber().equals(number)) {
				return account;
			}
		}
		throw new AssertionError("no account " + number);
	}
}

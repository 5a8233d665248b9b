package com.evnorix.nedbank.roa;

import app.accounts2.AbstractFormController;
import app.accounts2.AccountDetailController;
import app.accounts2.BeneficiaryLoadListener;
import app.banking.account.AccountGroupsResponse;
import app.banking.account.MultiplePaymentsListRequest;
import app.banking.account.MultiplePaymentsListResponse;
import app.beneficiaries.BeneficiaryPage;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Multiple payments from the current account's detail, from the app's start (activated and logged
 * in): two beneficiaries chosen, an amount for each, the batch confirmed and paid; the stand-in
 * takes the sum from the account and keeps the batch. Paying the same again is named as a repeat.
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
	public void paysTwoBeneficiariesInOneBatch() {
		final BigDecimal before = account(CURRENT).getAvailableBalance();
		final int batches = batches();
		openMultiplePayments();
		app.tap("Thabo Molapo");
		app.tap("Lerato Nthako");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().contains("Multiple payments"));
		app.typeAfter("Thabo Molapo", "150");
		app.typeAfter("Lerato Nthako", "200.50");
		app.tap("Pay");
		assertTrue(app.texts().toString(), app.texts().contains("Confirm the payments"));
		assertTrue(app.texts().toString(), app.texts().contains("Total"));
		app.tap("Confirm");
		assertTrue(app.texts().toString(), app.texts().contains("Payments done"));
		assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.endsWith("was paid in one batch.")));
		assertEquals(before.subtract(new BigDecimal("350.50")), account(CURRENT).getAvailableBalance());
		assertEquals(batches + 1, batches());

		// The same payment again is named as a repeat of today's before anything is paid.
		openMultiplePayments();
		app.tap("Thabo Molapo");
		app.tap("Continue");
		app.typeAfter("Thabo Molapo", "150");
		app.tap("Pay");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Pay again?"));
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().stream().anyMatch(text -> text.endsWith("Thabo Molapo")));
		app.tap("Edit");
		assertFalse(app.texts().toString(), app.texts().contains("Confirm the payments"));
		assertEquals(batches + 1, batches());
	}

	/**
	 * The current account's detail, then its transact list's "multiple payment" as the list opens it
	 * (TransferActionListener case 7): the choice of beneficiaries, whose result opens the form.
	 */
	private void openMultiplePayments() {
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains("Current Account"), "the accounts listed");
		app.tap("Current Account");
		final AccountDetailController detail = (AccountDetailController) app.session().getHandler().controllerStack.top();
		for (final AbstractFormController page : detail.pager.pages) {
			if (page.account.getAccountNumber().equals(CURRENT)) {
				final BeneficiaryPage task = new BeneficiaryPage(page.getSession(), new ArrayList<>());
				new BeneficiaryLoadListener(page, page.children, task.result);
				task.navigate(task, 0);
			}
		}
		app.idleUntil(() -> app.texts().contains("Thabo Molapo"), "the beneficiaries listed");
	}

	private int batches() {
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

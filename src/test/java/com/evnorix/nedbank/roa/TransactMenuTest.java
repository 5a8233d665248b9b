package com.evnorix.nedbank.roa;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.banking.account.AccountGroupsResponse;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An account's transact menu, from the app's start (activated and logged in): banking tab, an
 * account, "Transact", then a kind of payment or transfer, whose form starts from that account.
 * The account detail lays out the pages beside the one shown, so its button is tapped on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TransactMenuTest {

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
	public void theTransactMenuOpensTheFormsFromTheAccount() {
		openTransact("Current Account");
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().containsAll(List.of("Pay a beneficiary", "Pay an account once",
				"Transfer from this account", "Buy prepaid", "Pay a bill", "Send cash to a mobile number", "Pay tax", "Pay someone abroad")));
		app.tap("Pay someone abroad");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Choose the country"));
		assertTrue(app.texts().contains("Current Account " + CURRENT));
		openTransact("Current Account");
		app.tap("Pay several beneficiaries");
		// Only checks that the list of beneficiaries has loaded.
		app.idleUntil(() -> app.texts().contains("Thabo Molapo"), "the beneficiaries to choose from");

		// Only the account to transfer to is given: it stays there, and the other account pays.
		openTransact("Current Account");
		app.tap("Transfer to this account");
		final List<String> form = app.texts();
		// indexOfSubList requires the label to be followed directly by the account it shows.
		assertTrue(String.valueOf(form), Collections.indexOfSubList(form, List.of("From account", "Savings Account " + SAVINGS)) >= 0);
		assertTrue(String.valueOf(form), Collections.indexOfSubList(form, List.of("To account", "Current Account " + CURRENT)) >= 0);

		// The savings account pays nothing out: it transfers only, and from it when so chosen.
		openTransact("Savings Account");
		// The savings account's menu ends with exactly these two entries.
		assertEquals(List.of("Transfer from this account", "Transfer to this account"), app.dialogTexts().subList(app.dialogTexts().size() - 2, app.dialogTexts().size()));
		assertFalse(app.dialogTexts().contains("Pay tax"));
		app.tap("Transfer from this account");
		assertTrue(String.valueOf(app.texts()), Collections.indexOfSubList(app.texts(), List.of("From account", "Savings Account " + SAVINGS)) >= 0);
		app.type("Amount", "700");
		app.tap("Continue");
		app.tap("Confirm");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Transfer done"));
		// setScale(2) is needed because BigDecimal.equals also compares scale. 700 leaves the
		// savings account, bringing it to 29500.00.
		assertEquals(new BigDecimal("29500.00"), account(SAVINGS).getAvailableBalance().setScale(2));
		// The 700 arrives in the current account: 11950.75 + 700 = 12650.75.
		assertEquals(new BigDecimal("12650.75"), account(CURRENT).getAvailableBalance());
	}

	/** Banking tab, the account, its Transact button (the one on the screen). */
	private void openTransact(final String account) {
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains(account), "the accounts listed");
		app.tap(account);
		// Only views on the screen are collected, because the pages laid out beside the shown one
		// carry a Transact text too.
		final List<View> views = new ArrayList<>();
		shown(app.root(), views);
		for (View view : views) {
			// Only a clickable view counts, so a label with the same text is skipped.
			if ("Transact".contentEquals(((TextView) view).getText()) && view.isClickable()) {
				view.performClick();
				app.settle();
				return;
			}
		}
		throw new AssertionError("no Transact button among " + app.texts());
	}

	private static void shown(final View view, final List<View> views) {
		// A view that is hidden or has no part on the screen is skipped, and so are all its
		// children.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
		if (view instanceof TextView) views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				shown(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}

	/** The account as the app loads it now. */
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

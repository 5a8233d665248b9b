/*
 * Drives the app through account services with Robolectric. Each test starts the harness with the
 * account-services seed, taps through screens by their texts and asserts on what the screen shows.
 * onScreen and tapOnScreen see only the views that collect keeps, those visible with a visible
 * rectangle, so texts of pages laid out beside the shown one are ignored. shows checks that
 * expected texts come in an unbroken run, and favouriteSwitch, containsSwitch and findSwitch find
 * a settings row's switch from its label.
 */
package com.evnorix.nedbank.roa;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account services of an account's more menu and of the dashboard, from the app's start
 * (activated and logged in), for a client who also holds a notice account (M 15 000.00, 32 days'
 * notice, one notice given), a dormant savings account and batches of payments from the current
 * account (accountservices.json): notices of withdrawal, the account's settings and customising it,
 * a dormant account made active again and the batches of payments, as the stand-in gateway keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AccountServices2Test {

	private AppHarness app;

	@Before
	public void start() {
		// Starts from the account-services seed instead of the plain start used elsewhere.
		// activate then brings the app to its logged-in state.
		app = AppHarness.start(Gateway::seedAccountServices);
		app.activate();
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void givesNoticeOfAWithdrawalAndListsTheNoticesGiven() {
		openMore("Notice Deposit");
		app.tap("Give notice of withdrawal");
		// The expected payout day is today in UTC plus the 32 days' notice, in the screen's
		// day/month/year form. Computing it from today keeps the test valid on any run date.
		final String payout = LocalDate.now(ZoneOffset.UTC).plusDays(32).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		List<String> texts = onScreen();
		// shows needs these texts in exactly this order with nothing between them, so the layout
		// order of the summary matters.
		assertTrue(texts.toString(), shows(texts, "Notice account", "Notice Deposit 11000770001", "Available now", "M 15 000.00",
				"Paid out on", payout));
		// An amount under the minimum is entered first so that Continue raises the minimum-amount
		// dialog. After OK the form is still open, and only the amount is typed again.
		app.typeAfter("Amount to withdraw", "0.50");
		app.tap("Choose an account");
		app.tap("Savings Account 11000654321");
		app.tap("Continue");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The amount must be at least 1.00."));
		app.tap("OK");
		app.typeAfter("Amount to withdraw", "4000");
		app.tap("Continue");
		texts = onScreen();
		// The confirm page shows 4000 grouped as "M 4 000.00". onScreen has turned its no-break
		// spaces into plain ones, which is what lets it match.
		assertTrue(texts.toString(), shows(texts, "Notice account", "Notice Deposit", "Account number", "11000770001",
				"Type of withdrawal", "Part of the money", "Amount", "M 4 000.00", "Paid out on", payout, "Pay out to", "Savings Account"));
		app.tap("Give notice");
		assertTrue(onScreen().toString(), onScreen().contains("Your notice is given"));
		app.tap("OK");
		tapOnScreen("Account services");
		app.tap("Submitted notices");
		app.idleUntil(() -> onScreen().contains("M 4 000.00"), "the notices listed");
		texts = onScreen();
		// The notice held from the start is listed with its own fixed dates and amount. The next
		// assertion finds the notice just given, with the computed payout day.
		assertTrue(texts.toString(), shows(texts, "Notice given on", "20/11/2026", "Paid out to", "11000654321", "Paid out on", "22/12/2026",
				"Amount", "M 2 500.00"));
		assertTrue(texts.toString(), shows(texts, "Paid out to", "11000654321", "Paid out on", payout, "Amount", "M 4 000.00"));
	}

	@Test
	public void reactivatesADormantAccountFromTheDashboard() {
		app.tap("Home");
		app.idleUntil(() -> app.texts().contains("Reactivate a dormant account"), "the dormant accounts offered");
		assertTrue(app.texts().toString(), app.texts().contains(
				"You have 1 dormant account(s). A dormant account takes no payments until you make it active again."));
		app.tap("Reactivate a dormant account");
		app.tap("Old Savings");
		List<String> texts = onScreen();
		assertTrue(texts.toString(), shows(texts, "Make this account active again?", "Old Savings", "1100***0002"));
		app.tap("Reactivate");
		texts = onScreen();
		assertTrue(texts.toString(), texts.contains("The account is active again"));
		// With the only dormant account made active, the success page must not offer another one.
		assertFalse(texts.toString(), texts.contains("Reactivate another account"));
		app.tap("OK");
		app.tap("Banking");
		app.tap("Home");
		// Back on Home by way of the banking tab. Once the dashboard lists the reactivated
		// account, it must no longer offer reactivation.
		app.idleUntil(() -> app.texts().contains("Old Savings"), "the dashboard");
		assertFalse(app.texts().toString(), app.texts().contains("Reactivate a dormant account"));
	}

	@Test
	public void customisesTheAccountsNameAndMakesItAFavourite() {
		openMore("Savings Account");
		app.tap("Customise the account");
		assertTrue(onScreen().toString(), shows(onScreen(), "Name of the account", "Savings Account", "Rename"));
		app.tap("Rename");
		app.typeAfter("New name", "Bills & rent!");
		// The ampersand and the exclamation mark fall outside the allowed letters, digits, spaces
		// and underscore, so the field shows this error. String.valueOf turns a missing error into
		// "null", which fails the comparison readably.
		assertEquals("Use only letters, digits, spaces and the underscore (_).", String.valueOf(app.inputAfter("New name").getError()));
		app.typeAfter("New name", "Rainy_day");
		app.tap("Save");
		assertTrue(onScreen().toString(), shows(onScreen(), "Name of the account", "Rainy_day", "Rename"));
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains("Rainy_day"), "the renamed account listed");
		tapOnScreen("Rainy_day");
		tapOnScreen("Account services");
		app.tap("Settings");
		// The switch starts off. Tapping the row's label must turn it on, and the switch is looked
		// up again after the tap.
		final android.widget.CompoundButton favourite = favouriteSwitch();
		assertFalse(favourite.isChecked());
		app.tap("Favourite account");
		assertTrue(favouriteSwitch().isChecked());
	}

	@Test
	public void listsTheAccountsPaymentBatchesAndTheirPayments() {
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains("Current Account"), "the accounts listed");
		app.tap("Current Account");
		tapOnScreen("Details");
		app.tap("Multiple payments");
		// Batch rows read date, payment count and status joined by middle dots, and the count is
		// not pluralised for one payment.
		app.idleUntil(() -> onScreen().contains("04/12/2026 · 3 payments · PROCESSED"), "the batches listed");
		assertTrue(onScreen().toString(), shows(onScreen(), "04/12/2026 · 3 payments · PROCESSED", "01/11/2026 · 1 payments · PROCESSED"));
		app.tap("04/12/2026 · 3 payments · PROCESSED");
		app.idleUntil(() -> onScreen().contains("Thabo Molapo"), "the payments of the batch");
		List<String> texts = onScreen();
		assertTrue(texts.toString(), shows(texts, "Thabo Molapo", "NBL-4417"));
		assertTrue(texts.toString(), shows(texts, "Status", "PAID", "Reference", "Wages November", "Notified to", "thabo@example.org"));
		assertTrue(texts.toString(), shows(texts, "B002", "PAID"));
		assertTrue(texts.toString(), shows(texts, "Lineo Sefali", "REJECTED"));
		tapOnScreen("B002");
		texts = onScreen();
		assertTrue(texts.toString(), shows(texts, "B002", "NBL-4418", "Amount"));
	}

	/** The switch of the account settings' favourite row. */
	private android.widget.CompoundButton favouriteSwitch() {
		View row = app.find("Favourite account");
		// Climbs from the label to the first ancestor group holding a CompoundButton, which is the
		// row. If no ancestor holds one, the climb reaches a parent that is not a View and the
		// loop ends in an exception.
		while (!(row instanceof ViewGroup) || !containsSwitch((ViewGroup) row)) {
			row = (View) row.getParent();
		}
		return findSwitch((ViewGroup) row);
	}

	private static boolean containsSwitch(final ViewGroup group) {
		return findSwitch(group) != null;
	}

	private static android.widget.CompoundButton findSwitch(final ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			final View child = group.getChildAt(i);
			if (child instanceof android.widget.CompoundButton) return (android.widget.CompoundButton) child;
			// The search is depth-first in child order, so the first switch found wins. A child
			// group that holds a switch is searched a second time to return it.
			if (child instanceof ViewGroup && findSwitch((ViewGroup) child) != null) return findSwitch((ViewGroup) child);
		}
		return null;
	}

	/** Opens the banking tab, the account, and its more menu. */
	private void openMore(final String account) {
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains(account), "the accounts listed");
		app.tap(account);
		tapOnScreen("Account services");
	}

	/** True when the texts hold the expected ones one right after the other. */
	private static boolean shows(final List<String> texts, final String... expected) {
		// Example: for texts (A, B, C), expected (B, C) is found at index 1 and passes, while (A,
		// C) is not contiguous, gives -1 and fails.
		return Collections.indexOfSubList(texts, List.of(expected)) >= 0;
	}

	/** The texts of the views on the screen (not those of the pages beside the one shown), amounts with plain spaces. */
	private List<String> onScreen() {
		final List<View> views = new ArrayList<>();
		collect(app.root(), views);
		final List<String> texts = new ArrayList<>();
		for (final View view : views) {
			// collect adds only TextViews, so the cast holds. No-break spaces, as in grouped
			// amounts, become plain spaces so they match the expected strings.
			texts.add(((TextView) view).getText().toString().replace('\u00a0', ' '));
		}
		return texts;
	}

	/** Taps the view on the screen whose text is the text. */
	private void tapOnScreen(final String text) {
		final List<View> views = new ArrayList<>();
		collect(app.root(), views);
		for (View view : views) {
			// contentEquals compares with the CharSequence as shown, styled or not. Only the first
			// match in collect's order is tapped.
			if (text.contentEquals(((TextView) view).getText())) {
				// A label often sits inside a clickable row, so the climb goes up to the nearest
				// clickable ancestor. At the root it stops and clicks whatever view it has
				// reached.
				while (!view.isClickable() && view.getParent() instanceof View) {
					view = (View) view.getParent();
				}
				view.performClick();
				app.settle();
				return;
			}
		}
		throw new AssertionError("no \"" + text + "\" among " + onScreen() + " " + app.dialogTexts());
	}

	private static void collect(final View view, final List<View> views) {
		// Hidden views and views with no visible rectangle are pruned along with all their
		// children, so pages beside the shown one contribute nothing.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
		// Only TextViews with text are kept. Buttons and input fields are TextViews too, so they
		// count.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}
}

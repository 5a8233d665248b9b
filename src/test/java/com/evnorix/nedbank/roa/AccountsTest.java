package com.evnorix.nedbank.roa;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorix.nedbank.roa.views.dashboard.SegmentedGraphView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home and banking tabs from the app's start (activated and logged in): the dashboard, the
 * accounts with their balances, an account's detail, its history by dates and a fraud report on a
 * transaction, as the stand-in gateway computes them from the client it holds (a current account
 * of M 11 950.75 available and a savings account of M 30 200.00). The screen is tall enough for
 * both accounts' rows; the account detail lays out the pages beside the one shown, so its checks
 * read only the views on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AccountsTest {

	/**
	 * The harness is replaced in start() before each test, so no screen, session or gateway
	 * carries over between tests.
	 */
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

	/** The screen's texts, with the non-breaking spaces of amounts as plain spaces. */
	private List<String> texts() {
		final List<String> texts = new ArrayList<>();
		for (final String text : app.texts()) {
			// Amounts separate thousands with non-breaking spaces; turning them into plain ones
			// lets the expectations read "M 11 950.75".
			texts.add(text.replace('\u00a0', ' '));
		}
		return texts;
	}

	/** True when the texts hold the expected ones one right after the other. */
	private static boolean shows(final List<String> texts, final String... expected) {
		// indexOfSubList needs the expected texts side by side and in this order; any text shown
		// between two of them fails the check.
		return java.util.Collections.indexOfSubList(texts, List.of(expected)) >= 0;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homeShowsTheConsolidatedBalance() {
		app.tap("Home");
		final List<String> texts = texts();
		// What you have is the sum of the available balances: 11 950.75 + 30 200.00 = 42 150.75.
		assertTrue(texts.toString(), shows(texts, "M 42 150.75", "What you have", "M 0.00", "What you owe"));
		assertTrue(texts.toString(), shows(texts, "Everyday banking", "Current Account", "M 11 950.75", "Savings Account", "M 30 200.00"));

		// Once their reveal has run, both rings show their slices: the top of each ring is its
		// first slice, not the grey of an empty ring.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		final List<View> rings = new ArrayList<>();
		rings(app.root(), rings);
		assertEquals(2, rings.size());
		for (final View ring : rings) {
			final Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
			ring.draw(new Canvas(drawn));
			// The pixel read is the horizontal middle, a twentieth of the height down: for a 200 x
			// 200 ring, pixel (100, 10).
			assertNotEquals("a grey ring, without its slices", app.session().resource.getColor("gray"), drawn.getPixel(ring.getWidth() / 2, ring.getHeight() / 20));
		}
	}

	/**
	 * Depth first, shown or not, so the home test's count of two includes every ring in the tree.
	 */
	private static void rings(final View view, final List<View> rings) {
		if (view instanceof SegmentedGraphView.SegmentView) rings.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				rings(((ViewGroup) view).getChildAt(i), rings);
			}
		}
	}

	/** Opens the banking tab and waits for its accounts. */
	private void openBanking() {
		app.tap("Banking");
		// The tab loads its list after the tap; waiting for an account's name keeps the checks
		// from reading the screen while it loads.
		app.idleUntil(() -> app.texts().contains("Current Account"), "the accounts listed");
	}

	@Test
	public void bankingListsTheAccountsWithTheirBalances() {
		openBanking();
		final List<String> texts = texts();
		// Each current balance is listed after its available balance; for the current account the
		// 500.00 between them is what Details shows as on hold.
		assertTrue(texts.toString(), shows(texts, "Everyday banking",
				"Current Account", "1100***3456", "M 11 950.75", "Available balance", "M 12 450.75", "Current balance",
				"Savings Account", "1100***4321", "M 30 200.00", "Available balance", "M 30 200.00", "Current balance"));
	}

	@Test
	public void bankingSaysInWordsThatItsListCouldNotLoad() {
		// With the gateway stopped before the tab opens, the list's request fails: the screen
		// shows the general text and the dialog gives the reason.
		app.gateway.stop();
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains("Something went wrong. Please try again later."), "the failed load's text");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The bank cannot be reached. Check your connection and try again."));
	}

	@Test
	public void accountDetailShowsTheAccountAndItsDetailsFromTheGateway() {
		openBanking();
		app.tap("Current Account");
		List<String> texts = onScreen();
		assertTrue(texts.toString(), shows(texts, "Account", "Current Account", "1100***3456", "M 11 950.75", "Available balance",
				"M 12 450.75", "Current balance", "History", "Details"));
		tapOnScreen("Details");
		texts = onScreen();
		assertTrue(texts.toString(), shows(texts, "Account number", "11000123456", "Account type", "CURRENT", "Branch code", "390161"));
		assertTrue(texts.toString(), shows(texts, "On hold", "M 500.00"));
		assertTrue(texts.toString(), shows(texts, "Account holder", "Ms Palesa Mokoena"));
		assertTrue(texts.toString(), texts.contains("Gold Debit Card\n4921 85** **** 3307"));
		// The savings account and its card must not be among the texts on the screen, even though
		// its page is laid out beside the shown one.
		assertFalse(texts.toString(), texts.contains("Savings Account"));
		assertFalse(texts.toString(), texts.contains("Savings Card\n4921 85** **** 8150"));
	}

	@Test
	public void historyShowsTheTransactionsOfTheDatesChosen() {
		openBanking();
		app.tap("Current Account");
		List<String> texts = onScreen();
		assertTrue(texts.toString(), shows(texts, "All dates", "Today", "Pick n Pay Maseru", "-M 120.00", day(2), "Salary December", "M 18 500.00",
				day(4), "Shoprite Maseru", "-M 843.20", day(7), "Transfer to savings", "-M 2 000.00",
				day(11), "LEC prepaid electricity", "-M 350.00"));
		tapOnScreen("Filter by date");
		// Only From is chosen; To keeps its default, which the range shows as today (day 0). Six
		// days back keeps days 0, 2 and 4 and drops days 7 and 11.
		pickDate("From", LocalDate.now().minusDays(6));
		app.tap("Apply");
		// Both halves are needed: the list before the filter already holds the salary, so only the
		// transfer's absence shows the new range has loaded.
		app.idleUntil(() -> onScreen().contains("Salary December") && !onScreen().contains("Transfer to savings"), "the history of the dates chosen");
		texts = onScreen();
		assertTrue(texts.toString(), shows(texts, day(6) + " - " + day(0), "Today", "Pick n Pay Maseru", "-M 120.00", day(2), "Salary December", "M 18 500.00",
				day(4), "Shoprite Maseru", "-M 843.20"));
		assertFalse(texts.toString(), texts.contains("Transfer to savings"));
		assertFalse(texts.toString(), texts.contains("LEC prepaid electricity"));
	}

	@Test
	public void historyOfDatesWithoutTransactionsSaysSo() {
		openBanking();
		app.tap("Current Account");
		tapOnScreen("Filter by date");
		// Yesterday to yesterday: no transaction falls on day 1, as the history's days are 0, 2,
		// 4, 7 and 11.
		pickDate("From", LocalDate.now().minusDays(1));
		pickDate("To", LocalDate.now().minusDays(1));
		app.tap("Apply");
		app.idleUntil(() -> onScreen().contains("There are no transactions in these dates."), "the empty history of the dates chosen");
		assertTrue(onScreen().toString(), shows(onScreen(), day(1) + " - " + day(1), "There are no transactions in these dates."));
	}

	@Test
	public void reportsFraudOnATransactionOfTheHistory() {
		openBanking();
		app.tap("Current Account");
		tapOnScreen("Shoprite Maseru");
		List<String> texts = onScreen();
		assertTrue(texts.toString(), shows(texts, "Transaction", "Date", day(4), "Amount", "-M 843.20",
				"Description", "Shoprite Maseru", "Reference", "11000123456-3", "Type", "Money out"));
		app.tap("Report fraud");
		texts = onScreen();
		assertTrue(texts.toString(), shows(texts, "Suspicious transaction", "Account number", "11000123456"));
		app.type("Tell us what is wrong with this transaction", "I was not in Maseru that day");
		app.tap("Report");
		texts = onScreen();
		assertTrue(texts.toString() + app.dialogTexts(), shows(texts, "Thank you",
				"We have your report and will look into the transaction. We may contact you about it."));
	}

	/** The day that many days before today, as the app shows it (the stand-in's history moves with today). */
	private static String day(final int daysBefore) {
		// Computed at each call, so the expectations follow today; the pattern must match the
		// app's date format or every history check fails.
		return LocalDate.now().minusDays(daysBefore).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}

	/** The texts of the views that are on the screen (not those of the pages beside the one shown). */
	private List<String> onScreen() {
		final List<View> views = new ArrayList<>();
		collect(app.root(), views);
		final List<String> texts = new ArrayList<>();
		for (final View view : views) {
			// collect adds only TextViews that hold text, so the cast holds.
			texts.add(((TextView) view).getText().toString().replace('\u00a0', ' '));
		}
		return texts;
	}

	/** Taps the view on the screen whose text is the text. */
	private void tapOnScreen(final String text) {
		final List<View> views = new ArrayList<>();
		collect(app.root(), views);
		for (View view : views) {
			if (text.contentEquals(((TextView) view).getText())) {
				// Labels of rows are seldom clickable themselves; the click goes to the nearest
				// clickable view around the text.
				while (!view.isClickable() && view.getParent() instanceof View) {
					view = (View) view.getParent();
				}
				view.performClick();
				app.settle();
				return;
			}
		}
		throw new AssertionError("no \"" + text + "\" among " + onScreen());
	}

	private static void collect(final View view, final List<View> views) {
		// getGlobalVisibleRect is false for a view wholly off the screen, such as a page beside
		// the shown one; returning here also skips all of its children.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}

	/** Chooses the date in the date field's picker, as a user does. */
	private void pickDate(final String field, final LocalDate date) {
		app.tap(field);
		final DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months run 0 to 11 and LocalDate's 1 to 12, so March is passed as 2.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		// The picked date reaches the field only through the dialog's positive button, as when the
		// user confirms.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.settle();
	}
}

/*
 * Exercises the services reached from an account's more menu under Robolectric, each test starting
 * a newly activated harness and stopping it afterwards. openService taps through the banking tab,
 * the account and its services to the named service. top reads the controller on top of the
 * session's controller stack, so a test can inspect the shown screen's controller. Tests then tap
 * and type by visible texts and check both the screen and the records the gateway holds, computing
 * dates from today rather than fixing them.
 */
package com.evnorix.nedbank.roa;

import android.widget.DatePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import app.account.ProofLetterController;
import statements.StatementsController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The services of an account's more menu, from the app's start (activated and logged in): banking
 * tab, the current account, "Account services", then the service; the stand-in gateway answers
 * from the account it holds (its history moves with today, so dates are computed from today).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AccountServicesTest {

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

	/** Opens the service of the current account's more menu. */
	private void openService(final String service) {
		// The current account is the default; the two-argument form takes another account.
		openService("Current Account", service);
	}

	private void openService(final String account, final String service) {
		app.tap("Banking");
		app.idleUntil(() -> app.texts().contains(account), "the accounts listed");
		app.tap(account);
		// tapFirst is used because more than one view can show "Account services".
		app.tapFirst("Account services");
		app.tap(service);
	}

	private Object top() {
		// Returns the controller of the screen on top, as the harness's session keeps it.
		return app.session().getHandler().controllerStack.top();
	}

	@Test
	public void downloadsTheStatementOfAMonthAndShowsIt() throws Exception {
		openService("Statements");
		// This month and the five before it are offered.
		for (int i = 0; i < 6; i++) {
			// minusMonths steps back by calendar month, so i from 0 to 5 covers this month back to
			// five months ago, each named in full English.
			final String offered = "Statement for " + LocalDate.now().minusMonths(i).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
			assertTrue(app.texts().toString(), app.texts().contains(offered));
		}
		// The purchase four days ago: in the provisional statement (the month so far), or in the
		// statement of the month before, which is offered too.
		final LocalDate day = LocalDate.now().minusDays(4);
		final String month = day.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
		// Only the Month is compared, not the year. Four days back always falls in the same or the
		// previous month, so the comparison is enough to tell the two apart. Example: on the 2nd,
		// the day falls in the previous month, soFar is false and the entry is that month's
		// statement.
		final boolean soFar = day.getMonth() == LocalDate.now().getMonth();
		final String entry = soFar ? "Provisional statement" : "Statement for " + month;
		app.tap(entry);
		// Waits until the statements controller is on top before reading its cached file.
		app.idleUntil(() -> top() instanceof StatementsController, "the statement shown");
		assertTrue(app.texts().toString(), app.texts().contains(entry));
		// The downloaded PDF is read through the controller's cachedFile rather than from the
		// screen.
		final File pdf = ((StatementsController) top()).cachedFile.getValue();
		// ISO-8859-1 maps each byte to one character, so the raw PDF bytes become a searchable
		// string unchanged.
		final String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text, text.startsWith("%PDF-1.4"));
		// PDF text sits in parentheses, so the search includes them. The title's first word
		// depends on whether the month is still running.
		assertTrue(text, text.contains("(" + (soFar ? "Provisional statement " : "Statement ") + month + " " + day.getYear() + ")"));
		assertTrue(text, text.contains("(Current Account 11000123456)"));
		// LocalDate's toString is year-month-day, the form the statement line uses, and the
		// purchase amount is negative.
		assertTrue(text, text.contains("(" + day + " Shoprite Maseru LSL -843.20)"));
	}

	@Test
	public void showsTheProofLetterThenEmailsTheProofOfAccount() {
		openService("Proof of account letter");
		final ProofLetterController letter = (ProofLetterController) top();
		// The letter's source names the holder, the account and its currency.
		assertTrue(letter.source, letter.source.contains("Ms Palesa Mokoena holds the Current Account, account number 11000123456, in LSL"));
		app.tap("Continue");
		app.type("name@example.com", "palesa.mokoena@example.com");
		app.tap("Add another e-mail address");
		app.type("name@example.com", "Landlord@Example.com");
		app.tap("Send");
		assertTrue(app.texts().toString(), app.texts().contains("Proof of account sent"));
		// The bank sent one proof of the account, to both addresses (the app lists its rows in no set order).
		assertEquals(1, app.gateway.documents().proofsOfAccount.size());
		// The mixed-case address is expected in lower case, so addresses are lower-cased before
		// sending. The order within the array is not checked, and the total length pins the JSON
		// to these two addresses and nothing more.
		final String sent = app.gateway.documents().proofsOfAccount.get(0).toString();
		assertTrue(sent, sent.startsWith("{\"accountNumber\":\"11000123456\",\"email\":[") && sent.contains("\"palesa.mokoena@example.com\"")
				&& sent.contains("\"landlord@example.com\"") && sent.length() == 93);
	}

	@Test
	public void requestsACrossBorderLetterForTheCountriesChosen() {
		openService("Request a document");
		app.tap("Cross-border letter");
		final LocalDate from = LocalDate.now().plusDays(3);
		((DatePicker) app.described("Valid from")).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
		// The picker's date is set through its own API rather than by taps, and the app is settled
		// before the country list is opened.
		app.settle();
		app.tap("Add a country");
		app.tap("Namibia");
		// Back on the form, the "valid from" picker still shows the date chosen.
		final DatePicker shown = (DatePicker) app.described("Valid from");
		// DatePicker months count from 0, so one is added back to compare with the LocalDate.
		assertEquals(from, LocalDate.of(shown.getYear(), shown.getMonth() + 1, shown.getDayOfMonth()));
		app.tap("Add a country");
		app.tap("Botswana");
		app.tap("Continue");
		// The countries appear joined in the order they were added.
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Confirm your request", "Cross-border letter", "11000123456",
				"Namibia, Botswana", "+26658001234", "palesa.mokoena@example.com")));
		app.tap("Send request");
		assertTrue(app.texts().toString(), app.texts().contains("Request sent"));
		assertEquals(1, app.gateway.documents().documentRequests.size());
		final String sent = app.gateway.documents().documentRequests.get(0).toString();
		assertTrue(sent, sent.contains("\"documentType\":\"Cross-border letter\"") && sent.contains("\"countryName\":\"Namibia\"")
				&& sent.contains("\"countryName\":\"Botswana\"") && sent.contains("\"accountNumber\":\"11000123456\""));
		// "Done" ends the request: the success page closes, with the forms under it, back to the account.
		app.tap("Done");
		assertFalse(app.texts().toString(), app.texts().contains("Request sent") || app.texts().contains("Cross-border letter"));
		assertTrue(app.texts().toString(), app.texts().contains("Account services"));
	}

	@Test
	public void listsTheEStatementsOfTheAccount() {
		openService("E-statements");
		app.idleUntil(() -> app.texts().contains("palesa.mokoena@example.com"), "the e-statements listed");
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("E-statements", "palesa.mokoena@example.com", "Every month")));
	}

	@Test
	public void subscribesChangesAndUnsubscribesEStatements() {
		openService("E-statements");
		app.idleUntil(() -> app.texts().contains("palesa.mokoena@example.com"), "the e-statements listed");
		app.tap("Add an e-statement");
		app.type("name@example.com", "Landlord@Example.com");
		app.tap("How often");
		app.tap("Every week");
		app.tap("Day of the week");
		app.tap("Friday");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Landlord@Example.com", "Every week", "Friday")));
		app.tap("Confirm");
		assertTrue(app.texts().toString(), app.texts().contains("E-statements set up"));
		app.tap("Done");
		app.idleUntil(() -> app.texts().contains("Landlord@Example.com"), "the new e-statement listed");
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("palesa.mokoena@example.com", "Every month", "Every week")));
		// The new one is changed: every month, on the 15th.
		app.tap("Landlord@Example.com");
		app.tap("How often");
		app.tap("Every month");
		app.tap("Day of the month");
		app.tap("15");
		app.tap("Continue");
		// The confirm page warns that the new settings replace this address's current ones, and it
		// shows the chosen day of the month.
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("These settings replace the ones this address has now.", "Every month", "15")));
		app.tap("Confirm");
		app.tap("Done");
		// Waits until no row shows the weekly frequency any more, meaning the list now holds the
		// change.
		app.idleUntil(() -> !app.texts().contains("Every week"), "the e-statement changed");
		// The first row's address (the one the account had) is unsubscribed.
		app.tapFirst("Unsubscribe");
		assertTrue(app.texts().toString(), app.texts().contains("Stop sending this account's statements to palesa.mokoena@example.com?"));
		app.tap("Yes, unsubscribe");
		assertTrue(app.texts().toString(), app.texts().contains("Unsubscribed"));
		app.tap("Done");
		app.idleUntil(() -> app.texts().contains("Landlord@Example.com") && !app.texts().contains("palesa.mokoena@example.com"), "the e-statements left");
		// Indexes 1 and 2 hold the one remaining row's address and frequency; the text at index 0
		// is not part of the check.
		assertEquals(List.of("Landlord@Example.com", "Every month"), app.texts().subList(1, 3));
		// Only the changed record is left after the unsubscribe. It keeps the address in the case
		// typed and the chosen day 15.
		assertEquals(1, app.gateway.documents().estatements.size());
		final String held = app.gateway.documents().estatements.get(0).toString();
		assertTrue(held, held.contains("\"account\":\"11000123456\",\"frequency\":4,\"email\":\"Landlord@Example.com\",\"day\":15"));
	}

	@Test
	public void addsAFirstEStatementOnAnAccountThatHasNone() {
		openService("Savings Account", "E-statements");
		app.idleUntil(() -> app.texts().contains("You get no statements by e-mail for this account."), "the empty list");
		app.tap("Add an e-statement");
		app.type("name@example.com", "palesa.mokoena@example.com");
		app.tap("How often");
		app.tap("Once");
		app.tap("Continue");
		app.tap("Confirm");
		app.tap("Done");
		app.idleUntil(() -> app.texts().contains("palesa.mokoena@example.com"), "the first e-statement listed");
		// The gateway already held the current account's e-statement, so the new one is second, at
		// index 1.
		assertEquals(2, app.gateway.documents().estatements.size());
		final String held = app.gateway.documents().estatements.get(1).toString();
		assertTrue(held, held.contains("\"account\":\"11000654321\"") && held.contains("\"email\":\"palesa.mokoena@example.com\""));
	}

	@Test
	public void refusesASecondEStatementToAnAddressTheAccountSendsThemTo() {
		openService("E-statements");
		app.idleUntil(() -> app.texts().contains("palesa.mokoena@example.com"), "the e-statements listed");
		app.tap("Add an e-statement");
		app.type("name@example.com", "Palesa.Mokoena@example.com");
		app.tap("How often");
		app.tap("Once");
		app.tap("Continue");
		app.tap("Confirm");
		// The held address is in lower case and the typed one is not, so the duplicate check
		// ignores case. The message repeats the address as typed.
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("This account sends e-statements to Palesa.Mokoena@example.com already."));
		// Nothing is added to the one record held.
		assertEquals(1, app.gateway.documents().estatements.size());
	}

	@Test
	public void sendsNoProofOfAccountUntilEveryAddressIsAnEmailAddress() {
		openService("E-mail proof of account");
		app.type("name@example.com", "palesa.mokoena@example");
		// An address with no dot after the @ does not count, so Send stays disabled until the
		// field holds a full address.
		assertFalse(app.find("Send").isEnabled());
		app.typeAfter("E-mail address", "palesa.mokoena@example.com");
		assertTrue(app.find("Send").isEnabled());
	}

	@Test
	public void asksForACountryBeforeConfirmingACrossBorderLetter() {
		openService("Request a document");
		app.tap("Cross-border letter");
		app.tap("Continue");
		// Continuing with no country raises this dialog and sends no request.
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Add at least one country you will visit."));
		assertTrue(app.gateway.documents().documentRequests.isEmpty());
	}
}

/*
 * Every test drives the app the way a user would, through the harness: it taps and types by
 * visible label, and reads what is on screen through texts(), or through dialogTexts() for
 * refusals. Most tests reach a card with openCard and then walk one settings flow to its "Done"
 * screen. A test checks that a change was kept by showing the card or the cards tab again, not by
 * looking at the control it just used. Freeze, unfreeze, make-primary-style actions tap the same
 * label twice: the first tap opens a confirmation and the second one confirms it.
 */
package com.evnorix.nedbank.roa;

import android.widget.CompoundButton;
import android.widget.DatePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The cards tab and the settings of a card, from the app's start (activated and logged in) the
 * way a user goes: each change is made on the stand-in gateway and shows when the card is shown
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	/**
	 * Replaced in each start and released in stop, so a test never reuses the harness of the test
	 * before it.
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

	@Test
	public void listsTheCardsOfTheClient() {
		app.tap("Cards");
		// The texts are taken once, and the whole list is the assertion's message, so a failure
		// shows what the tab really listed.
		final List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("My cards", "Gold Debit Card", "4921 85** **** 3307",
				"Savings Card", "4921 85** **** 8150")));
		// The label "Frozen" shows in the list only after a freeze (see
		// freezesAndUnfreezesTheCard), so no listed card starts frozen.
		assertFalse(texts.contains("Frozen"));
	}

	@Test
	public void switchesContactlessOnForTheCard() {
		openCard("Gold Debit Card");
		assertFalse(((CompoundButton) app.find("Contactless payments")).isChecked());
		app.tap("Contactless payments");
		// Going back through the Cards tab shows the card anew, so the checked state below
		// reflects the change that was kept, not the switch that was just tapped.
		openCard("Gold Debit Card");
		assertTrue(((CompoundButton) app.find("Contactless payments")).isChecked());
	}

	@Test
	public void freezesAndUnfreezesTheCard() {
		openCard("Gold Debit Card");
		// The first tap opens the "Freeze your card?" confirmation; the second tap on the same
		// label confirms it.
		app.tap("Freeze card");
		assertTrue(app.texts().contains("Freeze your card?"));
		app.tap("Freeze card");
		assertTrue(app.texts().contains("Card frozen"));
		app.tap("Done");
		assertTrue(app.texts().contains("This card is frozen. Unfreeze it to use it again."));
		app.tap("Cards");
		// Once frozen, the card's row in the list carries the "Frozen" label, and the card name
		// can be tapped directly because the tab is already open.
		assertTrue(app.texts().contains("Frozen"));
		app.tap("Gold Debit Card");
		app.tap("Unfreeze card");
		app.tap("Unfreeze card");
		assertTrue(app.texts().contains("Card unfrozen"));
		app.tap("Done");
		// After unfreezing, the frozen notice is gone and the freeze action is offered again.
		assertFalse(app.texts().contains("This card is frozen. Unfreeze it to use it again."));
		assertTrue(app.texts().contains("Freeze card"));
	}

	@Test
	public void cancelsAStolenCard() {
		openCard("Savings Card");
		app.tap("Cancel a lost or stolen card");
		app.tap("It was stolen");
		app.tap("Cancel card");
		assertTrue(app.texts().contains("Card cancelled"));
		app.tap("Done");
		assertTrue(app.texts().contains("This card has been cancelled."));
		// A cancelled card no longer offers a freeze.
		assertFalse(app.texts().contains("Freeze card"));
		app.tap("Cards");
		assertTrue(app.texts().contains("Cancelled"));
	}

	@Test
	public void changesTheAtmLimit() {
		openCard("Gold Debit Card");
		app.tap("Change ATM limit");
		app.type("Amount", "5000");
		app.tap("Change limit");
		assertTrue(app.texts().contains("ATM limit changed"));
		app.tap("Done");
		// Every non-digit is stripped before the check, so a formatted value such as "5,000.00"
		// becomes "500000", which starts with "5000".
		assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("Daily ATM limit:") && t.replaceAll("\\D", "").startsWith("5000")));
	}

	@Test
	public void refusesAnAtmLimitAboveTheMostOfTheCard() {
		openCard("Gold Debit Card");
		app.tap("Change ATM limit");
		app.type("Amount", "20000");
		app.tap("Change limit");
		// The refusal has to name both 500 and 10000 in one dialog text; its exact wording is not
		// checked.
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().stream().anyMatch(t -> t.contains("500") && t.contains("10000")));
		assertFalse(app.texts().contains("ATM limit changed"));
	}

	@Test
	public void ordersANewCardToCollectAtTheBranch() {
		openCard("Gold Debit Card");
		app.tap("Order a new card");
		// The order stays disabled until the fee and terms box is ticked.
		assertFalse(app.find("Order card").isEnabled());
		app.tap("I agree to the card fee and the terms of the card.");
		app.tap("Order card");
		assertTrue(app.texts().containsAll(List.of("Card ordered", "Find a branch")));
		app.tap("Done");
		// Ordering a new card leaves the old card cancelled.
		assertTrue(app.texts().contains("This card has been cancelled."));
		app.tap("Cards");
		assertTrue(app.texts().toString(), app.texts().contains("4921 85** **** 4418"));
	}

	@Test
	public void ordersANewCardAfterCancellingOne() {
		openCard("Savings Card");
		app.tap("Cancel a lost or stolen card");
		// No reason is chosen here, unlike in cancelsAStolenCard; the order is made straight from
		// the cancelled card.
		app.tap("Cancel card");
		app.tap("Order a new card");
		app.tap("I agree to the card fee and the terms of the card.");
		app.tap("Order card");
		// After a cancellation there is no branch step, and Done returns to the card's settings.
		assertFalse(app.texts().contains("Find a branch"));
		app.tap("Done");
		assertTrue(app.texts().contains("Card settings"));
		app.tap("Cards");
		assertTrue(app.texts().toString(), app.texts().contains("4921 85** **** 9261"));
	}

	@Test
	public void givesATravelNotice() {
		openCard("Gold Debit Card");
		app.tap("Tell us you are travelling");
		final LocalDate leaving = LocalDate.now().plusDays(3);
		((DatePicker) app.described("Leaving on")).updateDate(leaving.getYear(), leaving.getMonthValue() - 1, leaving.getDayOfMonth());
		// Called after updateDate so that the date change is taken in before the next tap.
		app.settle();
		app.tap("Add a country");
		app.tap("Namibia");
		assertTrue(app.texts().contains("Namibia"));
		// Back on the form, the departure picker still shows the date chosen.
		final DatePicker departure = (DatePicker) app.described("Leaving on");
		// DatePicker months run from 0, hence the +1 here and the -1 when the date was set; for
		// example, March is 2 in the picker.
		assertEquals(leaving, LocalDate.of(departure.getYear(), departure.getMonth() + 1, departure.getDayOfMonth()));
		app.type("Full name", "Thabo Mokoena");
		app.type("Phone number", "+26658009999");
		app.tap("I agree that the bank may check card payments made abroad and contact me about them.");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Confirm travel notice", "Namibia", "Thabo Mokoena", "+26658009999")));
		app.tap("Send travel notice");
		assertTrue(app.texts().contains("Travel notice sent"));
		app.tap("Done");
		assertTrue(app.texts().contains("Card settings"));
	}

	@Test
	public void refusesATravelNoticeThatEndsBeforeItStarts() {
		openCard("Gold Debit Card");
		app.tap("Tell us you are travelling");
		final LocalDate yesterday = LocalDate.now().minusDays(1);
		((DatePicker) app.described("Coming back on")).updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
		app.settle();
		app.tap("Add a country");
		app.tap("Botswana");
		app.type("Full name", "Thabo Mokoena");
		app.type("Phone number", "+26658009999");
		app.tap("I agree that the bank may check card payments made abroad and contact me about them.");
		app.tap("Continue");
		app.tap("Send travel notice");
		// The date check comes only at sending, after Continue and the confirmation have been
		// passed.
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The return date cannot be before the departure date."));
		assertFalse(app.texts().contains("Travel notice sent"));
	}

	@Test
	public void asksForACountryBeforeTheConfirmation() {
		openCard("Gold Debit Card");
		app.tap("Tell us you are travelling");
		app.tap("Continue");
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Add at least one country you will visit."));
	}

	/** Opens the settings of the card from the cards tab. */
	private void openCard(final String name) {
		// Going through the tab first lets a test reopen a card after a change to read the state
		// that was kept.
		app.tap("Cards");
		app.tap(name);
	}
}

/*
 * Buys prepaid items and manages saved numbers and meters through the screens, with a fresh
 * harness started and activated for each test. Purchases are checked on the confirm and result
 * screens and, through account(), against the balance the gateway holds. The manage screens load
 * their lists asynchronously, so those tests wait with idleUntil after every change. The history
 * test carries the token from a purchase's result screen to that purchase's detail under Purchase
 * history.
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
 * Prepaid ("ralvetia"): buying airtime, data, electricity or water from the transact menu, the
 * client's saved mobile numbers and meters and the purchase history under More → Manage prepaid;
 * from the app's start, logged in, the way a user does them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidTest {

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
	public void buyingElectricityGivesTheMetersTokenAndTakesTheAmount() {
		app.tap("Transact");
		app.touch("Prepaid");
		app.tap("Electricity");
		app.tap("Choose the meter");
		// The meter's label combines its name and number, and choosing it fills in the supplier
		// checked next.
		app.tap("Home 04123456789");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Lesotho Electricity Company"));
		app.type("Amount", "160");
		app.tap("Continue");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Confirm the purchase"));
		assertTrue(app.texts().contains("04123456789"));
		assertTrue(app.texts().contains("Prepaid electricity"));
		app.tap("Confirm");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Electricity bought"));
		// The token shown must be exactly 20 digits after "Token: ".
		assertTrue(String.valueOf(app.texts()), app.texts().stream().anyMatch(text -> text.matches("Token: \\d{20}")));
		// 11 790.75 is 11 950.75 less the 160 paid, so no charge may be added.
		assertEquals(new BigDecimal("11790.75"), account(CURRENT).getAvailableBalance());
	}

	@Test
	public void aDataBundleIsSoldOnlyInItsAmounts() {
		app.tap("Transact");
		app.touch("Prepaid");
		app.tap("Airtime or data");
		app.type("Mobile number", "+26658112233");
		app.tap("Choose the provider");
		app.tap("Vodacom Lesotho");
		app.tap("Choose the product");
		app.tap("Data bundle");
		app.type("Amount", "75");
		app.tap("Continue");
		// 75 is not one of the bundle's offered amounts, so a dialog refuses it and the confirm
		// screen never opens.
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("This product is sold only in the amounts offered: choose one."));
		assertFalse(app.texts().contains("Confirm the purchase"));
	}

	@Test
	public void managePrepaidOpensTheClientsMeters() {
		app.tap("More");
		app.tap("Manage prepaid");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Saved mobile numbers"));
		assertTrue(app.texts().contains("Electricity meters"));
		assertTrue(app.texts().contains("Water meters"));
		app.tap("Electricity meters");
		// The list's rows come when the stand-in has answered.
		app.idleUntil(() -> app.texts().contains("04123456789 (Lesotho Electricity Company)"), "the meters in " + app.texts());
	}

	@Test
	public void aWaterMeterIsAddedAfterItsHolderIsConfirmedAndDeleted() {
		app.tap("More");
		app.tap("Manage prepaid");
		app.tap("Water meters");
		app.idleUntil(() -> app.texts().contains("70012345 (Water and Sewerage Company)"), "the meters in " + app.texts());
		// The add button has no text, so it is found by its content description.
		app.tapDescribed("Add a water meter");
		app.type("Name of the meter", "Cottage");
		app.type("Meter number", "70099887");
		app.tap("Save");
		// Saving first reports who holds the meter, and the meter is added only after Yes.
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The supplier has this meter registered to Palesa Mokoena, erf 9887."));
		app.tap("Yes");
		app.idleUntil(() -> app.texts().contains("70099887 (Water and Sewerage Company)"), "the new meter in " + app.texts());
		app.tap("Cottage");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Meter number"));
		app.tap("Delete");
		app.tap("Yes");
		// The list is reloaded after the delete: the meter that stays shows, the deleted one no longer does.
		app.idleUntil(() -> app.texts().contains("70012345 (Water and Sewerage Company)") && !app.texts().contains("70099887 (Water and Sewerage Company)"), "the meters again in " + app.texts());
	}

	@Test
	public void aMobileNumberIsSavedAfterItsHolderIsConfirmedAndDeleted() {
		app.tap("More");
		app.tap("Manage prepaid");
		app.tap("Saved mobile numbers");
		// The list's rows come when the stand-in has answered.
		app.idleUntil(() -> app.texts().contains("+26658112233 (Vodacom Lesotho)"), "the saved numbers in " + app.texts());
		app.tapDescribed("Add a mobile number");
		app.type("Name", "Mpho");
		app.type("Mobile number", "+26662345678");
		app.tap("Choose the network");
		app.tap("Econet Telecom Lesotho");
		app.tap("Save");
		// The network's answer about the holder must be confirmed with Yes before the number is
		// listed.
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The network has this number registered to a subscriber of Econet Telecom Lesotho."));
		app.tap("Yes");
		app.idleUntil(() -> app.texts().contains("+26662345678 (Econet Telecom Lesotho)"), "the saved number in " + app.texts());
		app.tap("Mpho");
		app.tap("Delete");
		app.tap("Yes");
		app.idleUntil(() -> app.texts().contains("+26658112233 (Vodacom Lesotho)") && !app.texts().contains("+26662345678 (Econet Telecom Lesotho)"), "the saved numbers again in " + app.texts());
	}

	@Test
	public void aPurchaseShowsInTheHistoryWithItsToken() {
		app.tap("Transact");
		app.touch("Prepaid");
		app.tap("Water");
		app.tap("Choose the meter");
		app.tap("Home 70012345");
		app.type("Amount", "125");
		app.type("Description on my statement", "Water for December");
		app.tap("Continue");
		app.tap("Confirm");
		// substring(7) strips the seven characters of "Token: ". If no token line is shown, the
		// fallback yields "none" and the later checks fail.
		final String token = app.texts().stream().filter(text -> text.startsWith("Token: ")).findFirst().orElse("Token: none").substring(7);
		app.tap("Done");
		app.tap("More");
		app.tap("Manage prepaid");
		app.tap("Purchase history");
		app.tap("Water");
		app.idleUntil(() -> app.texts().stream().anyMatch(text -> text.startsWith("Water for December")), "the purchase in " + app.texts());
		// The row's full text is read from the screen and tapped, since it begins with the
		// description but carries more after it.
		app.tapFirst(app.texts().stream().filter(text -> text.startsWith("Water for December")).findFirst().orElse("no purchase"));
		assertTrue(String.valueOf(app.texts()), app.texts().contains(token));
		assertTrue(app.texts().contains("70012345"));
		// The token must come right after the "Token" label. If the label is missing, indexOf
		// returns -1 and the first text on screen is compared instead.
		assertEquals(token, app.texts().get(app.texts().indexOf("Token") + 1));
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

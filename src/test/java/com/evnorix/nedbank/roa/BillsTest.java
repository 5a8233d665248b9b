/*
 * Drives the bill features from an activated app that is started before and stopped after every
 * test. openMyBills and fillANewBill hold the steps the tests repeat to reach the client's bills
 * and to fill the add-a-bill form. Lists that change after a request are awaited with idleUntil,
 * and the balance after paying is read back from the banking summary, not from the screen.
 */
package com.evnorix.nedbank.roa;

import android.widget.EditText;

import app.banking.account.AccountGroupsResponse;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * More → Bills: the client's bills (added, changed and deleted at the stand-in), the bills paid
 * and their receipts, and paying a bill; from the app's start, logged in, the way a user does
 * them.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the list shows all of the client's bills without scrolling.
@Config(qualifiers = "w400dp-h1600dp")
public class BillsTest {

	/**
	 * This is the paying account: its number also appears on the receipt, and its balance is
	 * checked after a bill is paid.
	 */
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
	public void addChangeAndDeleteABill() {
		openMyBills();
		assertTrue(app.texts().contains("WA-20931 (Water and Sewerage Company)"));
		fillANewBill("House rates", "Maseru City Council", "MCC/2024/118");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("P MOKOENA, Maseru City Council account MCC/2024/118"));
		app.tap("Save the bill");
		assertTrue(app.texts().contains("Bill added"));
		app.tap("Done");
		// The list changes only after the request, so the test waits; each entry reads as the
		// reference followed by the supplier in brackets.
		app.idleUntil(() -> app.texts().contains("MCC/2024/118 (Maseru City Council)"), "the bill added in the list");

		app.tap("House rates");
		app.tap("Change");
		((EditText) app.find("House rates")).setText("Rates Maseru");
		app.tap("Save");
		app.idleUntil(() -> app.texts().contains("Rates Maseru"), "the changed bill in the list");
		// The old name must be gone, which shows the bill was renamed rather than added again.
		assertFalse(app.texts().contains("House rates"));

		app.tap("Rates Maseru");
		app.tap("Delete");
		app.tap("Yes");
		app.idleUntil(() -> !app.texts().contains("Rates Maseru"), "the bill deleted from the list");
		// The other bill is still listed, so only the chosen bill was deleted.
		assertTrue(app.texts().contains("Home water"));
	}

	@Test
	public void aReferenceTheSupplierDoesNotKnowIsRefused() {
		openMyBills();
		fillANewBill("Lights", "Lesotho Electricity Company", "12345");
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains(
				"The reference is not one of Lesotho Electricity Company: it is the eight digits of the customer number."));
		// The refusal is a dialog, and the confirmation screen must not have opened.
		assertFalse(app.texts().contains("Confirm the new bill"));
	}

	@Test
	public void billsPaidAndAReceipt() {
		app.tap("More");
		app.tap("Bills");
		app.tap("Bills paid");
		// Each paid entry is a single text made of the name and the date joined by a newline.
		app.idleUntil(() -> app.texts().contains("Office phone\n2026-11-28"), "the bills paid");
		assertTrue(app.texts().contains("Home water\n2026-11-15"));
		app.tap("Office phone\n2026-11-28");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Phone November"));
		assertTrue(app.texts().contains("ETL88001"));
		assertTrue(app.texts().contains("Econet Telecom Lesotho"));
		assertTrue(app.texts().contains("11000123456"));

		// The receipt is opened over the bills paid, which are opened over the bills' menu: the
		// header's back and the device's back key go back to them.
		app.tapDescribed("Back");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Home water\n2026-11-15"));
		assertFalse(app.texts().contains("Phone November"));
		app.activity.get().onBackPressed();
		app.settle();
		// The back key on the bills paid must return to the bills' menu without finishing the
		// activity.
		assertFalse("the app ended", app.activity.get().isFinishing());
		assertTrue(String.valueOf(app.texts()), app.texts().contains("My bills"));
	}

	@Test
	public void payWhatABillOwes() {
		app.tap("Transact");
		app.touch("Bills");
		app.tap("Choose the bill");
		app.tap("Office phone");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Landline"));
		// endsWith accepts the amount whatever precedes it in the same text.
		assertTrue(app.texts().stream().anyMatch(text -> text.endsWith("189.90")));
		app.tap("Pay what is owed");
		app.type("Description on my statement", "Phone December");
		app.tap("Continue");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Confirm the bill payment"));
		assertTrue(app.texts().contains("Econet Telecom Lesotho"));
		app.tap("Pay the bill");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Bill paid"));
		// assertEquals on BigDecimal uses equals, so the scale must match as well, here two
		// decimals.
		assertEquals(new BigDecimal("11760.85"), account(CURRENT).getAvailableBalance());
		app.tap("Pay another bill");
		app.tap("Choose the bill");
		app.tap("Office phone");
		// After the payment, the same bill owes nothing.
		assertTrue(String.valueOf(app.texts()), app.texts().stream().anyMatch(text -> text.endsWith("0.00")));
	}

	@Test
	public void anotherBillOfTheSameSupplierShowsWhatItOwes() {
		openMyBills();
		fillANewBill("Shop phone", "Econet Telecom Lesotho", "ETL12345");
		app.tap("Save the bill");
		app.tap("Done");
		app.idleUntil(() -> app.texts().contains("Shop phone"), "the bill added in the list");
		app.tap("Transact");
		app.touch("Bills");
		app.tap("Choose the bill");
		app.tap("Office phone");
		assertTrue(String.valueOf(app.texts()), app.texts().stream().anyMatch(text -> text.endsWith("189.90")));
		app.tap("Choose the bill");
		app.tap("Shop phone");
		// Two bills of one supplier show different amounts, so what is owed follows the bill and
		// not the supplier.
		assertTrue(String.valueOf(app.texts()), app.texts().stream().anyMatch(text -> text.endsWith("173.45")));
	}

	/** The account as the app loads it now. */
	private Account account(final String number) {
		// Loads the banking summary again and waits for it, so the balance read is the one after
		// the payment.
		final AccountGroupsResponse accounts = app.await(app.session().primaryCookieStore.getBankingSummary("test")).value;
		for (final Account account : accounts.getAccountGroups().getAllAccounts()) {
			if (account.getAccountNumber().equals(number)) {
				return account;
			}
		}
		throw new AssertionError("no account " + number);
	}

	/** Adds a bill from My bills: its name, its supplier and the reference there; continues. */
	private void fillANewBill(final String name, final String supplier, final String reference) {
		app.tapDescribed("Add a bill");
		app.type("Name of the bill", name);
		app.tap("Choose the supplier");
		// The suppliers appear only after loading, and tapping earlier would miss the name.
		app.idleUntil(() -> app.texts().contains(supplier), "the suppliers");
		app.tap(supplier);
		app.type("Reference at the supplier", reference);
		// The method stops after Continue without saving, so each caller either saves the bill or
		// checks the refusal.
		app.tap("Continue");
	}

	private void openMyBills() {
		app.tap("More");
		app.tap("Bills");
		app.tap("My bills");
		// Home water is one of the client's bills, and its appearance marks the list as loaded.
		app.idleUntil(() -> app.texts().contains("Home water"), "the client's bills");
	}
}

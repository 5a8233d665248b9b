/*
 * Opens the send-cash-to-a-mobile-number screen from Transact → Pay, with a fresh harness started
 * and activated for each test. Each test fills in the fields and checks either the
 * confirm-and-done flow or the validation dialogs. account() reads balances through the session's
 * primaryCookieStore, so the check sees what the gateway holds after the payment, not what the
 * screen showed.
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
 * Payments to a mobile number (cash sent with a voucher): from the app's start, logged in, the
 * way a user does them; the money moves at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MobilePaymentsTest {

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
	public void cashSentToAMobileNumberWithTheOneTimePin() {
		openMobilePayment();
		app.type("Recipient's mobile number", "58012345");
		app.type("Recipient's name", "Lineo Mohapi");
		app.type("Amount", "250");
		app.tap("Continue");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Confirm the cash you send"));
		assertTrue(app.texts().contains("Lineo Mohapi"));
		// The one-time PIN is the last one the gateway issued, read after Continue has asked for
		// it.
		app.type("One-time PIN", app.gateway.lastOtp());
		app.tap("Confirm");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Cash sent"));
		assertTrue(String.valueOf(app.texts()), app.texts().contains("M 250.00 was sent to 58012345."));
		// 11 700.75 is 11 950.75 less the 250 sent, so the check depends on that starting balance
		// and on no charge being taken.
		assertEquals(new BigDecimal("11700.75"), account(CURRENT).getAvailableBalance());
	}

	@Test
	public void cashToAMobileNumberIsSentInTensFromFortyUpToBelowFiveThousand() {
		openMobilePayment();
		app.type("Recipient's mobile number", "58012345");
		app.type("Recipient's name", "Lineo Mohapi");
		app.type("Amount", "255");
		app.tap("Continue");
		// 255 is not a multiple of ten, so it is refused first.
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("Send an amount in tens, such as 50 or 120."));
		// The amount field is found as the input after the field now showing the recipient's name,
		// and its value is replaced.
		app.typeAfter("Lineo Mohapi", "30");
		app.tap("Continue");
		// 30 is a multiple of ten but below the least amount of 40.
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The smallest amount you can send is M 40."));
		app.typeAfter("Lineo Mohapi", "5000");
		app.tap("Continue");
		// 5 000 itself is refused because the amount must stay below it; the message groups digits
		// with a non-breaking space.
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("Send less than M 5\u00A0000.00 at a time."));
		assertFalse(app.texts().contains("Confirm the cash you send"));
	}

	private void openMobilePayment() {
		app.tap("Transact");
		app.touch("Pay");
		app.tap("Send cash to a mobile number");
	}

	/** The account as the app loads it now. */
	private Account account(final String number) {
		// await blocks until the asynchronous summary call completes, and a number not found fails
		// the test with AssertionError.
		final AccountGroupsResponse accounts = app.await(app.session().primaryCookieStore.getBankingSummary("test")).value;
		for (final Account account : accounts.getAccountGroups().getAllAccounts()) {
			if (account.getAccountNumber().equals(number)) {
				return account;
			}
		}
		throw new AssertionError("no account " + number);
	}
}

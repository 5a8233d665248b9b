/*
 * Drives the app through its beneficiaries screens under Robolectric and checks both what the
 * screens show and what the test gateway holds afterwards. Each test starts on the beneficiaries
 * list, reached by the setup method from an activated, logged-in app, and the harness is stopped
 * after every test. Flows that need a one-time PIN read it from the gateway through lastOtp, so no
 * PIN is fixed in the tests. The held helper asks the gateway directly for the client's
 * beneficiaries, so a save or a delete is proven on the server side, not only on screen.
 */
package com.evnorix.nedbank.roa;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiariesRequest;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiariesResponse;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * More → Beneficiaries: the client's beneficiaries and the bank's, a beneficiary's detail, a
 * change and a delete, and a new local beneficiary confirmed with the one-time PIN, from the app's
 * start with an activated and logged-in app.
 */
@RunWith(RobolectricTestRunner.class)
public class BeneficiariesTest {

	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
		app.activate();
		app.tap("More");
		app.tap("Beneficiaries");
		// Waits until a known beneficiary's name appears, so no test begins before the list has
		// loaded; the last argument names what is awaited.
		app.idleUntil(() -> app.texts().contains("Thabo Molapo"), "the beneficiaries");
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void theListShowsTheClientsAndTheBanksBeneficiariesAndATapOpensTheDetail() {
		// The texts are read once here; after the tap below they are read again, because the
		// screen changes.
		final List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.contains("My beneficiaries"));
		assertTrue(texts.contains("Lerato Nthako"));
		assertTrue(texts.contains("Bank beneficiaries"));
		assertTrue(texts.contains("Lesotho Electricity Company"));
		assertTrue("the international tab", texts.contains("Johan Smit"));
		app.tap("Lerato Nthako");
		app.idleUntil(() -> app.texts().contains("Pioneer Mall"), "the beneficiary's detail");
		final List<String> detail = app.texts();
		// Reads the value shown right after its label; if the label were missing, indexOf gives -1
		// and get(0) returns the first text, so the assertion fails instead of throwing.
		assertEquals(detail.toString(), "First National Bank Lesotho", detail.get(detail.indexOf("Bank") + 1));
		assertEquals("Fees for Neo", detail.get(detail.indexOf("Reference on the beneficiary's statement") + 1));
	}

	@Test
	public void aChangedBeneficiaryShowsItsChangeAndADeletedOneLeavesTheList() {
		app.tap("Thabo Molapo");
		app.idleUntil(() -> app.texts().contains("Kingsway Maseru"), "the beneficiary's detail");
		app.tap("Edit");
		// The field is found by its label and its text replaced, here the reference the
		// beneficiary sees.
		app.type("Rent", "Rent December");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().contains("Rent December"));
		app.tap("Confirm");
		// Uses the PIN the gateway issued for this confirmation, so the test does not depend on
		// how PINs are made.
		app.type("One-time PIN", app.gateway.lastOtp());
		app.tap("Confirm");
		assertTrue(app.texts().toString(), app.texts().contains("Beneficiary saved"));
		app.tap("Done");
		app.tap("Thabo Molapo");
		app.idleUntil(() -> app.texts().contains("Rent December"), "the changed detail");

		app.tap("Delete");
		app.tap("Yes");
		// Waits for the deleted name to leave the list, because the reload after the delete may
		// not be finished when the tap returns.
		app.idleUntil(() -> !app.texts().contains("Thabo Molapo"), "the list without the beneficiary");
		assertTrue(app.texts().contains("Lerato Nthako"));
		// Checks the gateway too, so a list that only hides the name on screen would not pass.
		assertFalse(held().contains("Thabo Molapo"));
	}

	@Test
	public void aNewLocalBeneficiaryIsSavedWithTheOneTimePin() {
		app.tapFirst("Add a beneficiary");
		app.type("Beneficiary's name", "Palesa Ramone");
		app.tap("Choose the bank");
		app.tap("Nedbank Lesotho");
		app.tap("Choose the branch");
		app.tap("Maputsoe (390261)");
		app.type("Account number", "11000777888");
		app.type("Reference on my statement", "Savings club");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().contains("Confirm the beneficiary"));
		assertTrue(app.texts().contains("Maputsoe"));
		app.tap("Confirm");
		final String otp = app.gateway.lastOtp();
		// Types a PIN that is surely wrong: if the issued PIN is 000000 the test types 111111,
		// otherwise 000000, so the two never match.
		app.type("One-time PIN", otp.equals("000000") ? "111111" : "000000");
		app.tap("Confirm");
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The one-time PIN is not correct."));
		// A refused PIN must not have saved the beneficiary on the gateway.
		assertFalse(held().contains("Palesa Ramone"));
		app.tap("OK");
		// Retries with the correct PIN on the same screen after the error dialog is dismissed.
		app.type("One-time PIN", otp);
		app.tap("Confirm");
		assertTrue(app.texts().toString(), app.texts().contains("Beneficiary saved"));
		app.tap("Done");
		app.idleUntil(() -> app.texts().contains("Palesa Ramone"), "the list with the new beneficiary");
		assertTrue(held().contains("Palesa Ramone"));
	}

	@Test
	public void aNewInternationalBeneficiaryIsSavedWithTheOneTimePinAndAChangeKeepsItsBank() {
		app.tap("Add an international beneficiary");
		app.type("Beneficiary's name", "Mensah Textiles");
		app.tap("Choose the country");
		app.tap("United Kingdom");
		app.tap("Choose the currency");
		app.tap("GBP");
		app.type("Bank's SWIFT code", "BARCZA22");
		app.type("Account number or IBAN", "GB29NWBK60161331926819");
		app.tap("Choose a person or a business");
		app.tap("Business");
		app.type("Business name", "Mensah Textiles Ltd");
		app.tap("Choose the country of the address");
		app.tap("United Kingdom");
		app.type("City", "Leeds");
		app.type("Street address", "4 Park Row");
		app.tap("Continue");
		// The gateway refuses a SWIFT code of a bank in another country.
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The SWIFT code is not one of a bank in the chosen country."));
		app.tap("OK");
		// Here the field is found by the text it holds now, and that text is replaced with the
		// corrected code.
		app.type("BARCZA22", "BARCGB22");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().contains("Mensah Textiles Ltd"));
		app.tap("Confirm");
		app.type("One-time PIN", app.gateway.lastOtp());
		app.tap("Confirm");
		assertTrue(app.texts().toString(), app.texts().contains("You can now pay this beneficiary abroad from the payments menu."));
		app.tap("Done");
		app.idleUntil(() -> app.texts().contains("Mensah Textiles"), "the list with the new beneficiary");
		assertTrue(held().contains("Mensah Textiles"));

		app.tap("Johan Smit");
		app.idleUntil(() -> app.texts().contains("12 Long Street"), "the beneficiary's detail");
		app.tap("Edit");
		// Changes only the street address, so the checks below can show that the SWIFT code and
		// the reference kept their values after saving.
		app.type("12 Long Street", "7 Church Street");
		app.tap("Continue");
		app.tap("Confirm");
		app.type("One-time PIN", app.gateway.lastOtp());
		app.tap("Confirm");
		app.tap("Done");
		app.tap("Johan Smit");
		app.idleUntil(() -> app.texts().contains("7 Church Street"), "the changed detail");
		assertTrue(app.texts().contains("SBZAZAJJ"));
		assertEquals("Tools", app.texts().get(app.texts().indexOf("Reference on my statement") + 1));
	}

	@Test
	public void aBeneficiaryChosenWhilePayingFillsInThePayment() {
		app.tap("Transact");
		app.touch("Pay");
		app.tap("Pay an account once");
		app.tap("Choose a beneficiary");
		assertTrue(app.texts().toString(), app.texts().contains("Lesotho Electricity Company"));
		app.tap("Lerato Nthako");
		app.idleUntil(() -> app.texts().contains("Pioneer Mall (280061)"), "the beneficiary's bank and branch");
		assertTrue(app.texts().contains("First National Bank Lesotho"));
		assertTrue(app.texts().contains("45009876543"));
		app.type("Amount", "250");
		app.tap("Continue");
		assertTrue(app.texts().toString(), app.texts().contains("Confirm the payment"));
		assertTrue(app.texts().contains("Lerato Nthako"));
		assertTrue(app.texts().contains("Fees for Neo"));
	}

	@Test
	public void aPaymentToABeneficiaryShowsInItsPaymentsWithItsReceiptAndItsNoticeIsSentAgain() {
		app.tap("Transact");
		app.touch("Pay");
		app.tap("Pay an account once");
		app.tap("Choose a beneficiary");
		app.tap("Lerato Nthako");
		app.idleUntil(() -> app.texts().contains("Pioneer Mall (280061)"), "the beneficiary's bank and branch");
		app.type("Amount", "250");
		// A chosen beneficiary is paid as a beneficiary, not once-off (which the bank has switched off here).
		app.gateway.service().disabledFeatures.add("/v2/client/payments/onceof");
		app.tap("Continue");
		app.type("One-time PIN", app.gateway.lastOtp());
		app.tap("Confirm");
		assertTrue(String.valueOf(app.texts()), app.texts().contains("Payment done"));
		app.tap("More");
		// More may reopen on the beneficiaries list it showed last, so Beneficiaries is tapped
		// only when the list is not showing.
		if (!app.texts().contains("Lerato Nthako")) {
			app.tap("Beneficiaries");
		}
		app.idleUntil(() -> app.texts().contains("Lerato Nthako"), "the beneficiaries");
		app.tap("Lerato Nthako");
		app.idleUntil(() -> app.texts().contains("Pioneer Mall"), "the beneficiary's detail");
		app.tap("Payments");
		// Builds the row text from the amount as the session formats it, two spaces and the
		// reference, so it matches the payments list exactly under any locale formatting.
		final String payment = TransferInput.money(app.session(), "LSL", new BigDecimal("250")) + "  School fees";
		app.idleUntil(() -> app.texts().contains(payment), "the payment in the beneficiary's payments");
		app.tap(payment);
		app.idleUntil(() -> app.texts().contains("45009876543"), "the payment's receipt");
		app.tap("Send the notification again");
		app.idleUntil(() -> app.texts().contains("lerato@example.org"), "the beneficiary's email address");
		// Enters an address the gateway refuses, to check that the refusal appears as a dialog and
		// the form stays open.
		app.type("lerato@example.org", "neo@example");
		app.tap("Send");
		assertTrue(String.valueOf(app.dialogTexts()), app.dialogTexts().contains("The notification email address is not valid."));
		app.tap("OK");
		app.type("neo@example", "neo@example.org");
		app.tap("Send");
		// A send that succeeds closes the form and shows the success screen.
		assertTrue(app.texts().toString(), app.texts().contains("Notification sent"));
	}

	/** The names of the beneficiaries the bank holds for the client now. */
	private List<String> held() {
		// Blocks on the request until the gateway answers; the value is the response itself.
		final BeneficiariesResponse response = app.await(app.session().primaryCookieStore.execute(new BeneficiariesRequest("test"))).value;
		final List<String> names = new ArrayList<>();
		// Collects names from every beneficiary in the response, so the callers can test
		// membership with contains.
		for (final Beneficiary beneficiary : response.getAllBeneficiaries()) {
			names.add(beneficiary.getName());
		}
		return names;
	}
}

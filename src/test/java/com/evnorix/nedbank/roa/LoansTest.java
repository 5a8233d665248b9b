/*
 * Drives the loan screens through AppHarness, which each test starts fresh in start() and stops in
 * stop(). Each test checks both the figures shown on screen and the JSON requests recorded by
 * app.gateway. The personal loan is applied for after activation. The vehicle loan is applied for
 * before activation, so the request is held and only sent once activate() logs in. The home loan
 * test watches how focus changes bound the amount field, and digits() reduces a formatted amount
 * to its whole-unit digits so grouping characters do not matter.
 */
package com.evnorix.nedbank.roa;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoansTest {

	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void aPersonalLoanIsWorkedOutAndAskedFor() {
		app.activate();
		app.tap("More");
		app.tap("Loans");
		app.tap("Personal loan");
		app.typeAfter("Amount", "50000");
		app.typeAfter("Repayment period (months)", "24");
		app.typeAfter("Interest rate (% a year)", "12");
		System.out.println("LOAN TEXTS " + app.texts());
		// 50 000 over 24 months at 1 % a month: 50 000 · 0.01 · 1.01^24 / (1.01^24 - 1)
		assertTrue(app.texts().toString(), app.texts().stream().map(text -> text.replace('\u00a0', ' ')).anyMatch(text -> text.contains("2,353.67") || text.contains("2 353.67")));
		app.tap("Apply");
		assertTrue(app.texts().toString(), app.texts().contains("The bank has your loan request and will contact you soon."));
		// Exactly one request reaches the gateway, and its estimate is the figure shown, compared
		// as a BigDecimal with two decimals.
		assertEquals(1, app.gateway.products().loanRequests.size());
		final JsonObject request = app.gateway.products().loanRequests.get(0);
		assertEquals("palesa.mokoena@example.com", request.get("email").getAsString());
		final JsonObject loan = request.getAsJsonArray("loanRequested").get(0).getAsJsonObject();
		assertEquals("PERSONAL", loan.get("loanType").getAsString());
		assertEquals(24, loan.get("repaymentPeriod").getAsInt());
		assertEquals(new BigDecimal("2353.67"), loan.get("estimate").getAsBigDecimal());
	}

	@Test
	public void aLoanAskedForBeforeActivationIsSentOnceTheUserHasLoggedIn() {
		app.tap("More");
		app.tap("Loan calculators");
		app.tap("Vehicle loan");
		app.typeAfter("Amount", "200000");
		app.typeAfter("Deposit", "250000");
		app.typeAfter("Repayment period (months)", "60");
		app.typeAfter("Interest rate (% a year)", "0");
		app.tap("End with a balloon payment");
		app.typeAfter("Balloon payment", "20000");
		// Without interest, (200 000 - 20 000) / 60 a month.
		assertTrue(app.texts().toString(), app.texts().stream().map(text -> text.replace('\u00a0', ' ')).anyMatch(text -> text.contains("3,000.00") || text.contains("3 000.00")));
		app.tap("Apply");
		System.out.println("PARKED TEXTS " + app.texts() + " " + app.dialogTexts());
		// Before activation there is no logged-in session, so the request is kept and nothing
		// reaches the gateway until activate() runs.
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("Your request is kept"));
		assertEquals(0, app.gateway.products().loanRequests.size());
		app.tap("OK");
		// Logging in sends the kept request, and its confirmation appears in a dialog rather than
		// on the screen.
		app.activate();
		System.out.println("SENT TEXTS " + app.texts() + " " + app.dialogTexts());
		assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("The bank has your loan request and will contact you soon."));
		assertEquals(1, app.gateway.products().loanRequests.size());
		final JsonObject request = app.gateway.products().loanRequests.get(0);
		assertEquals("+26658001234", request.get("phone").getAsString());
		final JsonObject loan = request.getAsJsonArray("loanRequested").get(0).getAsJsonObject();
		assertEquals("VEHICLE", loan.get("loanType").getAsString());
		assertEquals(new BigDecimal("20000"), loan.get("balloonPayment").getAsBigDecimal());
		assertEquals(new BigDecimal("3000.00"), loan.get("estimate").getAsBigDecimal());
	}

	@Test
	public void aHomeLoanStaysBetweenTheLeastLentAndTheDepositOnceTheAmountIsLeft() {
		app.tap("More");
		app.tap("Loan calculators");
		app.tap("Home loan");
		app.typeAfter("Deposit", "80000");
		final EditText amount = app.inputAfter("Amount");
		// The amount gets focus first so that moving focus away later counts as a focus loss,
		// which is what applies the lower bound.
		amount.requestFocus();
		app.typeAfter("Amount", "120000");
		// The deposit (80 000) has reached the least lent (50 000): the amount is at most the deposit.
		assertEquals("80000", digits(amount));
		// setText bypasses typeAfter, so settle() runs the pending work before focus moves.
		amount.setText("30000");
		app.settle();
		final View term = app.inputAfter("Repayment period (months)");
		term.requestFocus();
		app.settle();
		// Leaving the amount raises it to the least amount lent.
		assertFalse(amount.hasFocus());
		assertEquals("50000", digits(amount));
	}

	/**
	 * Keeps only the digits before the last '.', dropping grouping: "80,000.00" or "80 000.00"
	 * both give "80000". Text with no '.' keeps all its digits.
	 */
	private static String digits(final EditText field) {
		final String text = field.getText().toString();
		final int point = text.lastIndexOf('.');
		return (point < 0 ? text : text.substring(0, point)).replaceAll("\\D", "");
	}
}

package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.model.ApiDate;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import ui.controllers.AlertController;

/**
 * Reading what the user typed into a transfer or payment form, the account the form starts from,
 * and telling them what is wrong.
 */
public final class TransferInput {

	private TransferInput() {
	}

	/** A positive amount with at most two decimals, or null. */
	public static BigDecimal amount(final CharSequence typed) {
		final String text = text(typed);
		if (text == null) {
			return null;
		}
		try {
			// Commas become points and spaces are dropped. "1 234,50" reads as 1234.50, but
			// "1,234.50" becomes "1.234.50" and is refused.
			final BigDecimal amount = new BigDecimal(text.replace(',', '.').replace(" ", ""));
			// The scale is checked without trailing zeros. "12.3400" passes but comes back as
			// typed (12.3400), while "0", "-5" and "12.345" give null.
			return amount.signum() > 0 && amount.stripTrailingZeros().scale() <= 2 ? amount : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A date typed as yyyy-MM-dd, at the start of that day, or null. */
	public static ApiDate date(final CharSequence typed) {
		final String text = text(typed);
		if (text == null || !text.matches("\\d{4}-\\d{2}-\\d{2}")) {
			return null;
		}
		final int year = Integer.parseInt(text.substring(0, 4));
		final int month = Integer.parseInt(text.substring(5, 7));
		final int day = Integer.parseInt(text.substring(8, 10));
		final Calendar calendar = Calendar.getInstance();
		// Not lenient, so 2023-02-30 throws on getTimeInMillis instead of rolling into March.
		// 2024-02-29 passes.
		calendar.setLenient(false);
		calendar.clear();
		// Calendar months count from 0.
		calendar.set(year, month - 1, day);
		try {
			calendar.getTimeInMillis();
		} catch (IllegalArgumentException e) {
			return null;
		}
		final ApiDate date = ApiDate.fromCalendar(calendar);
		date.normalize();
		return date;
	}

	/** The typed text without surrounding spaces, or null when there is none. */
	public static String text(final CharSequence typed) {
		final String text = typed == null ? "" : typed.toString().trim();
		return text.isEmpty() ? null : text;
	}

	/** The amount with its currency, as the app shows money. */
	public static String money(final SessionController session, final String currency, final BigDecimal amount) {
		return session.resource.getFormatter().formatCurrencyAmount(currency, amount).toString();
	}

	/** An alert with the message of the key and an OK button. */
	/** The listed account with the given account's number (the last such), else the list's first; null when the list is empty. */
	public static Account accountOrFirst(final List<Account> accounts, final Account given) {
		Account from = accounts.isEmpty() ? null : accounts.get(0);
		for (final Account candidate : accounts) {
			// When several accounts share the number, the last one wins.
			if (given != null && candidate.getAccountNumber().equals(given.getAccountNumber())) {
				from = candidate;
			}
		}
		return from;
	}

	public static void alert(final SessionController session, final String messageKey) {
		final AlertController alert = AlertController.createWithType(session, "general.ok");
		alert.setDetailAndActions(messageKey);
		session.getHandler().present(alert);
	}
}

/*
 * Holds the own-account transfer form in persistent values, loads the client's accounts and the
 * holiday calendar when constructed, and uses subscriptions to keep the shown texts current and to
 * keep one account off both sides. Pressing a repeat button runs applyRepeat, which rewrites the
 * date, end date and schedule text. Continue runs validate, which checks the inputs, builds a
 * TransferRequest and label/value rows, and hands both to TransferConfirmController.validate.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.banking.account.AccountGroupsResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.ObservableValue;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.observable.PersistentValue;
import app.util.AnnotationUtils;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.transfer.WeekDay;
import com.evnorix.zendroid.views.Selectable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import payment.model.RepeatingPayment;
import payment.request.HolidayList;
import payment.request.HolidaysRequest;
import payment.request.TransferRequest;
import ui.controllers.ChildControllers;

/**
 * Transfer between the client's own accounts: from and to account, amount, date, once or
 * repeated weekly or monthly until an end date, and a description for each account. A repeated
 * transfer starts a month from today on the first day that is not a holiday; a date is never
 * before today. Continue validates the transfer with the gateway and opens its confirmation.
 */
public final class RecurringTransferController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public final PersistentValue<AccountList> accountList = new PersistentValue<>();
	public final PersistentValue<Account> fromAccount = new PersistentValue<>();
	public final PersistentValue<Account> toAccount = new PersistentValue<>();
	/**
	 * Starts as an empty list so applyRepeat can run before the holiday response arrives; a repeat
	 * chosen earlier is not recomputed when the holidays load.
	 */
	public final PersistentValue<ArrayList<ApiDate>> holidays = new PersistentValue<>(new ArrayList<ApiDate>());
	public final PersistentValue<TextValue> amount = new PersistentValue<>();
	public final PersistentValue<TextValue> date = new PersistentValue<>();
	public final PersistentValue<TextValue> endDate = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionFrom = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionTo = new PersistentValue<>();
	/**
	 * Starts at NONE, which validate and getEventType treat as a once-off transfer.
	 */
	public final PersistentValue<RepeatingPayment.RepeatPeriod> repeat = new PersistentValue<>(RepeatingPayment.RepeatPeriod.NONE);

	/** What the form shows of the accounts and the schedule. */
	public final ObservableValue<String> fromText = new ObservableValue<>("");
	public final ObservableValue<String> toText = new ObservableValue<>("");
	public final ObservableValue<String> repeatText = new ObservableValue<>("");

	public RecurringTransferController(final SessionController session, final Account from, final Account to) {
		super(session);
		fromAccount.setValue(from);
		toAccount.setValue(to);
		// Only the start date is preset, to today; the end date stays unset until a repeat period
		// is chosen.
		date.setValue(new BufferValue(MoneyFormatter.formatDate2(ApiDate.today())));
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				final AccountList accounts = response.getAccountGroups().getAllAccounts();
				accountList.setValue(accounts);
				// Example: accounts [A, B], from null, to B gives to = B from the list and from =
				// A, the first account whose number differs.
				if (fromAccount.getValue() == null && toAccount.getValue() != null) {
					// Only the account to transfer to is given: it keeps its side, another account pays.
					toAccount.setValue(find(accounts, toAccount.getValue(), 0));
					fromAccount.setValue(other(toAccount.getValue()));
					return;
				}
				// The list's own instances replace the given accounts, matched by account number.
				// Example with [A, B] and nothing given: from = A (index 0), to = B (index 1);
				// with one account both fall back to index 0.
				fromAccount.setValue(find(accounts, fromAccount.getValue(), 0));
				toAccount.setValue(find(accounts, toAccount.getValue(), accounts.size() > 1 ? 1 : 0));
			}
		};
		children.new LoadObserver<HolidayList>(session.primaryCookieStore.execute(new HolidaysRequest(uuid))) {
			@Override
			public void onSuccess(final HolidayList response) {
				holidays.setValue(response.getCalendarHolidays());
			}
		};
		// Whenever either side changes, its label is redrawn and, if it now matches the other
		// side, the other side moves to another account, or to null when the list holds no other.
		children.new Subscription<Account>(fromAccount) {
			@Override
			public void onChanged(final app.observable.EventValue<Account> account) {
				fromText.setValue(AccountFormController.describe(account.getValue()));
				// The same account cannot be on both sides: the other one falls back to another account.
				if (same(account.getValue(), toAccount.getValue())) {
					toAccount.setValue(other(account.getValue()));
				}
			}
		};
		children.new Subscription<Account>(toAccount) {
			@Override
			public void onChanged(final app.observable.EventValue<Account> account) {
				toText.setValue(AccountFormController.describe(account.getValue()));
				if (same(account.getValue(), fromAccount.getValue())) {
					fromAccount.setValue(other(account.getValue()));
				}
			}
		};
		// Each repeat choice recomputes the dates and schedule text, overwriting any dates typed
		// before.
		children.new Subscription<RepeatingPayment.RepeatPeriod>(repeat) {
			@Override
			public void onChanged(final app.observable.EventValue<RepeatingPayment.RepeatPeriod> period) {
				applyRepeat(period.getValue());
			}
		};
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// The page's keys below sit under the path transfer.own, as the resource keys in this
		// class do.
		final PaymentFormView page = new PaymentFormView(factory.withPath("transfer.own"), this);
		page.addValue("from", fromText);
		page.addButton("choose_from", chooser(fromAccount, "transfer.choose_from"));
		page.addValue("to", toText);
		page.addButton("choose_to", chooser(toAccount, "transfer.choose_to"));
		page.addField("amount", amount, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		page.addValue("repeat", repeatText);
		// One button per period, keyed by its lower-cased name, such as NONE giving repeat_none
		// and WEEKLY giving repeat_weekly.
		for (final RepeatingPayment.RepeatPeriod period : RepeatingPayment.RepeatPeriod.values()) {
			page.addButton("repeat_" + period.name().toLowerCase(), new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					repeat.setValue(period);
				}
			});
		}
		page.addField("date", date, InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
		page.addField("end_date", endDate, InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
		page.addField("from.description", descriptionFrom, InputType.TYPE_CLASS_TEXT);
		page.addField("to.description", descriptionTo, InputType.TYPE_CLASS_TEXT);
		page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		return page;
	}

	/** Opens the list of accounts to choose the side from. */
	public final View.OnClickListener chooser(final PersistentValue<Account> side, final String path) {
		return new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final AccountList accounts = accountList.getValue();
				// Until the accounts have loaded, the chooser does nothing.
				if (accounts == null) {
					return;
				}
				ListChoiceController.of(getContext(), path, accounts, AccountFormController::describe, side).show();
			}
		};
	}

	/**
	 * Once: today. Weekly or monthly: a month from today, moved past holidays, until a year after
	 * the first payment unless an end date is given.
	 */
	public final void applyRepeat(final RepeatingPayment.RepeatPeriod period) {
		final ApiDate today = ApiDate.today();
		today.normalize();
		// A null period is handled like NONE: start today, clear the end date.
		if (period == null || period == RepeatingPayment.RepeatPeriod.NONE) {
			date.setValue(new BufferValue(MoneyFormatter.formatDate2(today)));
			endDate.setValue(new BufferValue(""));
			repeatText.setValue(getContext().resource.getString("transfer.own.repeat_none"));
			return;
		}
		// The clone keeps today unchanged while addMonths shifts start; first is whatever
		// adjustDate returns for start against the current holiday list, and last is that date
		// plus 12 months.
		final ApiDate start = today.clone();
		start.addMonths(1);
		final ApiDate first = AnnotationUtils.adjustDate(start, start, null, holidays.getValue(), false);
		final ApiDate last = first.clone();
		last.addMonths(12);
		date.setValue(new BufferValue(MoneyFormatter.formatDate2(first)));
		endDate.setValue(new BufferValue(MoneyFormatter.formatDate2(last)));
		repeatText.setValue(schedule(period, first));
	}

	/** Weekly or monthly from the first date: on its weekday or on its day of the month. */
	private String schedule(final RepeatingPayment.RepeatPeriod period, final ApiDate first) {
		// Weekly uses the first date's weekday name in lower case; monthly its day of the month,
		// so a first payment on the 15th passes "15" to transfer.own.repeat_monthly_on.
		final String every = period == RepeatingPayment.RepeatPeriod.WEEKLY
				? WeekDay.getByDay(first.calendar.get(Calendar.DAY_OF_WEEK)).name().toLowerCase(Locale.ROOT)
				: String.valueOf(first.getDay());
		return getContext().resource.getString("transfer.own.repeat_" + period.name().toLowerCase() + "_on", every);
	}

	/** Checks what the form can, then asks the gateway to validate the transfer. */
	public final void validate() {
		final Account from = fromAccount.getValue();
		final Account to = toAccount.getValue();
		final BigDecimal sum = TransferInput.amount(amount.getValue());
		final ApiDate when = TransferInput.date(date.getValue());
		final RepeatingPayment.RepeatPeriod period = repeat.getValue();
		// The end date is only read for a repeating transfer; a once-off one keeps until null,
		// which leaves out the end_date row and sends no end date.
		final ApiDate until = period == RepeatingPayment.RepeatPeriod.NONE ? null : TransferInput.date(endDate.getValue());
		// Checks run in order accounts, amount, dates, and only the first failure's message key is
		// shown.
		final String problem = from == null || to == null ? "transfer.own.accounts_required"
				: sum == null ? "transfer.own.amount_invalid"
				: when == null || (period != RepeatingPayment.RepeatPeriod.NONE && until == null) ? "transfer.own.date_invalid"
				: null;
		if (problem != null) {
			TransferInput.alert(getContext(), problem);
			return;
		}
		final TransferRequest request = new TransferRequest(uuid);
		request.setSourceAccountNumber(from.getAccountNumber());
		request.setTargetAccountNumber(to.getAccountNumber());
		request.setAmount(sum);
		request.setCurrencySymbol(from.getCurrencySymbol());
		request.setDate(when);
		// NONE is sent as no repeat at all.
		request.setRepeat(period == RepeatingPayment.RepeatPeriod.NONE ? null : period);
		request.setRepeatEndDate(until);
		request.setDescriptionFrom(TransferInput.text(descriptionFrom.getValue()));
		request.setDescriptionTo(TransferInput.text(descriptionTo.getValue()));
		// Label key and value pairs, in the order the confirmation lists them.
		final ArrayList<String[]> rows = new ArrayList<>();
		rows.add(new String[]{"from", AccountFormController.describe(from)});
		rows.add(new String[]{"to", AccountFormController.describe(to)});
		rows.add(new String[]{"amount", TransferInput.money(getContext(), request.getCurrencySymbol(), sum)});
		rows.add(new String[]{"date", MoneyFormatter.formatDate2(when)});
		// For a once-off transfer this is the current repeat text, which stays empty until a
		// repeat button has been pressed; a repeat is described again from the entered date, so an
		// edited date is reflected.
		rows.add(new String[]{"repeat", period == RepeatingPayment.RepeatPeriod.NONE ? repeatText.getValue() : schedule(period, when)});
		if (until != null) {
			rows.add(new String[]{"end_date", MoneyFormatter.formatDate2(until)});
		}
		rows.add(new String[]{"from.description", request.getDescriptionFrom()});
		rows.add(new String[]{"to.description", request.getDescriptionTo()});
		TransferConfirmController.validate(this, "transfer", request, rows, from, to);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		// The analytics screen follows the current repeat choice.
		return repeat.getValue() == RepeatingPayment.RepeatPeriod.NONE ? AnalyticsTracker.Screen.INTERNAL_TRANSFER : AnalyticsTracker.Screen.PAYMENT_RECURRING;
	}


	/**
	 * Returns the first loaded account whose number differs from the given one, or null when the
	 * list has not loaded or holds no other.
	 */
	private Account other(final Account account) {
		final AccountList accounts = accountList.getValue();
		if (accounts != null) {
			for (final Account candidate : accounts) {
				if (!same(candidate, account)) {
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * A null on either side never counts as the same; otherwise account numbers are compared.
	 */
	private static boolean same(final Account a, final Account b) {
		return a != null && b != null && a.getAccountNumber().equals(b.getAccountNumber());
	}

	/** The account of the list with the preset's number, else the one at the index. */
	private static Account find(final AccountList accounts, final Account preset, final int index) {
		if (preset != null) {
			for (final Account account : accounts) {
				if (same(account, preset)) {
					return account;
				}
			}
		}
		return accounts.size() > index ? accounts.get(index) : null;
	}
}

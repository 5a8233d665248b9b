/*
 * Collects a tax payment, checks it, and passes a built TaxPaymentRequest to
 * PaymentConfirmController.validate. The constructor starts two loads: the banking summary fills
 * the account list and the starting account, and the tax settings feed the pickers. It also
 * subscribes to each chosen value, so the display texts the view binds to follow every pick. The
 * pickers write into the PersistentValue fields, the subscriptions turn those into text, and
 * validate reads them all back when Continue is tapped.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AccountTransfer;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.service.BankingRequests;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxOffice;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxPaymentPeriod;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxType;
import com.evnorix.zendroid.views.Selectable;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import payment.request.TaxPaymentRequest;
import payment.request.TaxSettingsRequest;
import payment.request.TaxSettingsResponse;

/**
 * The tax payment form of the payments menu's "tax" entry: the account paid from, the kind of tax,
 * the tax office the client is registered with, the taxpayer identification number, the period
 * paid for (the year, and the month or the payment period where the kind of tax has one), the
 * amount and remarks. The kinds of tax, the offices and the periods come from the gateway's tax
 * settings (kept a day). Continue validates the payment; the confirmation follows
 * ({@link TaxPaymentController}).
 */
public final class TransferSummaryController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The account the payment is made from, when the flow starts from it. */
	public final Account account;

	/**
	 * Filled only by the banking summary load; the from-account row uses it as its choices.
	 */
	public final PersistentValue<AccountList> accountList = new PersistentValue<>();
	public final PersistentValue<TaxSettingsResponse> settings = new PersistentValue<>();
	/**
	 * Starts as the given account, which may be null, and is replaced when the summary arrives.
	 */
	public final PersistentValue<Account> fromAccount = new PersistentValue<>();
	public final PersistentValue<TaxType> taxType = new PersistentValue<>();
	public final PersistentValue<TaxOffice> taxOffice = new PersistentValue<>();
	public final PersistentValue<TaxPaymentPeriod> paymentPeriod = new PersistentValue<>();
	/** The month paid for, 1 to 12. */
	public final PersistentValue<Integer> month = new PersistentValue<>();
	/**
	 * The typed fields are read only in validate, through TransferInput, which turns blank text
	 * into null.
	 */
	public final PersistentValue<TextValue> tin = new PersistentValue<>();
	public final PersistentValue<TextValue> year = new PersistentValue<>();
	public final PersistentValue<TextValue> amount = new PersistentValue<>();
	public final PersistentValue<TextValue> remarks = new PersistentValue<>();

	/**
	 * Display texts kept in step with the choices by the constructor's subscriptions; the view
	 * shows these rather than the chosen objects.
	 */
	public final ObservableValue<String> fromText = new ObservableValue<>("");
	public final ObservableValue<String> typeText = new ObservableValue<>("");
	public final ObservableValue<String> officeText = new ObservableValue<>("");
	public final ObservableValue<String> periodText = new ObservableValue<>("");

	public TransferSummaryController(final SessionController session, final Account account) {
		super(session);
		this.account = account;
		fromAccount.setValue(account);
		// accountOrFirst swaps the starting account for the listed one with the same number, or
		// else takes the list's first. An empty list gives null, which validate refuses with
		// account_required.
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				final AccountList accounts = response.getAccountGroups().getAllAccounts();
				accountList.setValue(accounts);
				fromAccount.setValue(TransferInput.accountOrFirst(accounts, account));
			}
		};
		// The tax settings change seldom: they are kept for a day.
		children.new LoadObserver<TaxSettingsResponse>(session.primaryCookieStore.cacheEntry(new TaxSettingsRequest(uuid), 86400000L,
				new Object[]{BankingRequests.CacheGroup.DATA})) {
			@Override
			public void onSuccess(final TaxSettingsResponse response) {
				settings.setValue(response);
			}
		};
		// taxType, paymentPeriod and month all end in refreshPeriod, because the period text
		// depends on the type as well as on the pick.
		children.new Subscription<Account>(fromAccount) {
			@Override
			public void onChanged(final EventValue<Account> from) {
				fromText.setValue(AccountFormController.describe(from.getValue()));
			}
		};
		children.new Subscription<TaxType>(taxType) {
			@Override
			public void onChanged(final EventValue<TaxType> chosen) {
				// A cleared choice shows as an empty string rather than null.
				typeText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getTaxDescription());
				refreshPeriod();
			}
		};
		children.new Subscription<TaxOffice>(taxOffice) {
			@Override
			public void onChanged(final EventValue<TaxOffice> chosen) {
				officeText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getOfficeDescription());
			}
		};
		children.new Subscription<TaxPaymentPeriod>(paymentPeriod) {
			@Override
			public void onChanged(final EventValue<TaxPaymentPeriod> chosen) {
				refreshPeriod();
			}
		};
		children.new Subscription<Integer>(month) {
			@Override
			public void onChanged(final EventValue<Integer> chosen) {
				refreshPeriod();
			}
		};
	}

	/** The period chosen as the kind of tax counts it: a month, or a payment period. */
	public final void refreshPeriod() {
		final TaxType type = taxType.getValue();
		String text = "";
		// The month wins over the payment period when a type allows both; month 3 reads
		// months().get(2), the third name. A type that allows neither, or a missing pick, leaves
		// the text empty.
		if (type != null && type.isTaxPeriodMonthAvailable() && month.getValue() != null) {
			text = months().get(month.getValue() - 1);
		} else if (type != null && type.isTaxPaymentPeriodAvailable() && paymentPeriod.getValue() != null) {
			text = paymentPeriod.getValue().getName();
		}
		periodText.setValue(text);
	}

	/** The names of the months, January first. */
	public static List<String> months() {
		// Some locales give a 13th, empty name.
		return Arrays.asList(new DateFormatSymbols(Locale.getDefault()).getMonths()).subList(0, 12);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("tax_payment.form"), this);
		page.addFromAccount(getContext(), fromText, accountList, fromAccount);
		page.addValue("tax_type", typeText);
		page.addButton("choose_tax_type", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The picker opens only once the settings have loaded; before that the tap does
				// nothing.
				if (settings.getValue() != null) {
					ListChoiceController.of(getContext(), "tax_payment.choose_tax_type", settings.getValue().getTaxTypes(), TaxType::getTaxDescription, taxType).show();
				}
			}
		});
		page.addValue("tax_office", officeText);
		page.addButton("choose_tax_office", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (settings.getValue() != null) {
					ListChoiceController.of(getContext(), "tax_payment.choose_tax_office", settings.getValue().getTaxOffices(), TaxOffice::getOfficeDescription, taxOffice).show();
				}
			}
		});
		page.addField("tin", tin, InputType.TYPE_CLASS_NUMBER);
		page.addField("year", year, InputType.TYPE_CLASS_NUMBER);
		page.addValue("period", periodText);
		page.addButton("choose_period", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				choosePeriod();
			}
		});
		// The decimal flag allows a separator; TransferInput.amount also accepts a comma, turning
		// "12,50" into 12.50.
		page.addField("amount", amount, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		page.addField("remarks", remarks, InputType.TYPE_CLASS_TEXT);
		page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		return page;
	}

	/** The month picker, or the payment period picker, as the kind of tax counts its periods. */
	public final void choosePeriod() {
		final TaxType type = taxType.getValue();
		// The branches follow the same order as refreshPeriod, so the picker shown matches the
		// text the period row will display.
		if (type == null) {
			TransferInput.alert(getContext(), "tax_payment.form.tax_type_required");
		} else if (type.isTaxPeriodMonthAvailable()) {
			final ArrayList<Integer> numbers = new ArrayList<>();
			for (int i = 1; i <= 12; i++) {
				numbers.add(i);
			}
			// The values 1 to 12 are paired by position with the twelve month names. Picking the
			// first name stores 1, which matches month's range and the minus one in refreshPeriod.
			new ListChoiceController<>(getContext(), "tax_payment.choose_month", numbers, new ArrayList<>(months()), month).show();
		} else if (type.isTaxPaymentPeriodAvailable() && settings.getValue() != null) {
			ListChoiceController.of(getContext(), "tax_payment.choose_payment_period", settings.getValue().getTaxPaymentPeriods(), TaxPaymentPeriod::getName, paymentPeriod).show();
		} else {
			// Also reached when the type takes payment periods but the settings have not loaded
			// yet.
			TransferInput.alert(getContext(), "tax_payment.form.period_not_needed");
		}
	}

	/** Checks what the form can, then asks the gateway to validate the payment. */
	public final void validate() {
		final Account from = fromAccount.getValue();
		final TaxType type = taxType.getValue();
		final BigDecimal sum = TransferInput.amount(amount.getValue());
		final String number = TransferInput.text(tin.getValue());
		final String typedYear = TransferInput.text(year.getValue());
		// The checks run in this order and only the first failing one is reported; with no office
		// and no amount, only tax_office_required shows. A field is checked only when the type
		// uses it. The year needs exactly four digits: "2024" passes, "24" fails.
		final String problem = from == null ? "tax_payment.form.account_required"
				: type == null ? "tax_payment.form.tax_type_required"
				: taxOffice.getValue() == null ? "tax_payment.form.tax_office_required"
				: type.isTinAvailable() && number == null ? "tax_payment.form.tin_required"
				: type.isTaxPeriodYearAvailable() && (typedYear == null || !typedYear.matches("\\d{4}")) ? "tax_payment.form.year_invalid"
				: type.isTaxPeriodMonthAvailable() && month.getValue() == null ? "tax_payment.form.month_required"
				: type.isTaxPaymentPeriodAvailable() && paymentPeriod.getValue() == null ? "tax_payment.form.payment_period_required"
				: sum == null ? "tax_payment.form.amount_invalid"
				: null;
		if (problem != null) {
			TransferInput.alert(getContext(), problem);
			return;
		}
		// The request carries the screen's uuid, the same one the constructor's loads used.
		final TaxPaymentRequest request = new TaxPaymentRequest(uuid);
		request.setSourceAccountNumber(from.getAccountNumber());
		request.setCurrencySymbol(from.getCurrencySymbol());
		request.setAmount(sum);
		request.setTaxCode(type.getTaxCode());
		request.setIrdBankAccount(type.getAccountCode());
		request.setIrdRegistrationOffice(taxOffice.getValue().getOfficeCode());
		// A field the type does not use is sent as null, so a value typed while another type was
		// chosen is not sent.
		request.setTin(type.isTinAvailable() ? number : null);
		// Integer.valueOf cannot fail here, because the check above already matched four digits.
		request.setTaxPeriodYear(type.isTaxPeriodYearAvailable() ? Integer.valueOf(typedYear) : null);
		// The month is sent as plain text without padding: 3 becomes "3".
		request.setTaxPeriodMonth(type.isTaxPeriodMonthAvailable() ? String.valueOf(month.getValue()) : null);
		// The payment period goes in twice, as the chosen object and as its code in the period
		// type.
		if (type.isTaxPaymentPeriodAvailable()) {
			request.setTaxPaymentPeriod(paymentPeriod.getValue());
			request.setTaxPeriodType(paymentPeriod.getValue().getCode());
		}
		// Blank remarks are sent as null.
		request.setTaxDescription(TransferInput.text(remarks.getValue()));
		// A one-item transfer built from the source account, handed to the confirmation screen.
		final AccountTransfer.Builder transfer = new AccountTransfer.Builder();
		transfer.count = 1;
		transfer.primaryAccount = from;
		// The settings are taken now, so the confirmation gets the ones this form was filled from.
		final TaxSettingsResponse reference = settings.getValue();
		// The callback runs only when validation succeeds. It copies the gateway's reference
		// number into the request before the confirmation screen is opened with it.
		PaymentConfirmController.validate(this, request, response -> {
			request.setBnfReferenceNumber(response.getBnfReferenceNumber());
			final TaxPaymentController confirm = new TaxPaymentController(getContext(), request, from, transfer.build(), reference);
			confirm.navigate(confirm, 0);
		});
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PAYMENT_TAX;
	}
}

/*
 * Collects a payment to a mobile number and hands it to the gateway for validation. The
 * constructor starts the load of the client's accounts and ties fromAccount to both the account
 * field and its display text. createView binds the form fields to the persistent values.
 * validate() reads those values, checks them, copies them onto the one shared request and passes
 * it to ConfirmController.validate. ConfirmController.validate receives a factory that builds
 * MobileTransferController2 from the same request.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.binding.Binding;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.Selectable;

import java.math.BigDecimal;
import java.util.ArrayList;

import payment.request.MobilePaymentRequest;
import validation.ValidationException;

/**
 * A payment to a mobile number (cash the recipient draws with the voucher the bank sends to the
 * phone): the account it is paid from, the recipient's mobile number and name, the amount (in
 * tens, within the limits of {@link AmountFormController}) and a description for the client's
 * statement. Continue validates the payment with the gateway, which sends a one-time PIN; the
 * confirmation is {@link MobileTransferController2}.
 */
public final class AccountTransferController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The account paid from (the one chosen). */
	public Account account;

	/**
	 * Built once with the controller's uuid and shared with amountForm, so the amount rules and
	 * validate() work on the same object; each Continue writes fresh values onto it.
	 */
	public final MobilePaymentRequest request;
	public final AmountFormController amountForm;
	/** The amount typed, with the form's rules. */
	public final Binding amountBinding;

	public final PersistentValue<AccountList> accountList = new PersistentValue<>();
	public final PersistentValue<Account> fromAccount = new PersistentValue<>();
	public final PersistentValue<TextValue> phoneNumber = new PersistentValue<>();
	public final PersistentValue<TextValue> recipientName = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionMe = new PersistentValue<>();
	/**
	 * Display text of the chosen account for the form's from-row; it holds "" until the
	 * fromAccount subscription first sets it.
	 */
	public final ObservableValue<String> fromText = new ObservableValue<>("");

	public AccountTransferController(final SessionController session, final Account account) {
		super(session);
		this.account = account;
		this.request = new MobilePaymentRequest(uuid);
		this.amountForm = new AmountFormController(this, session, request);
		this.amountBinding = amountForm.createBinding(session);
		// On success the account list is filled first and then the chosen account, so the picker
		// already has its list when fromAccount fires.
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				final AccountList accounts = response.getAccountGroups().getAllAccounts();
				accountList.setValue(accounts);
				// Uses the constructor's account parameter (it shadows the field here) with
				// TransferInput.accountOrFirst over the loaded list.
				fromAccount.setValue(TransferInput.accountOrFirst(accounts, account));
			}
		};
		// Keeps the account field in step with the choice, so validate() builds the request from
		// the account picked in the form rather than the one the screen was opened with.
		children.new Subscription<Account>(fromAccount) {
			@Override
			public void onChanged(final EventValue<Account> from) {
				AccountTransferController.this.account = from.getValue();
				fromText.setValue(AccountFormController.describe(from.getValue()));
			}
		};
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("mobile.transfer"), this);
		page.addFromAccount(getContext(), fromText, accountList, fromAccount);
		page.addField("mobile_number", phoneNumber, InputType.TYPE_CLASS_PHONE);
		page.addField("recipient_name", recipientName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		page.addField("amount", amountBinding.getInputProperty(), InputType.TYPE_CLASS_NUMBER);
		page.addText("amount_rule");
		page.addField("my.description", descriptionMe, InputType.TYPE_CLASS_TEXT);
		page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		return page;
	}

	/** Checks the form (the amount against its rules), then asks the gateway to validate the payment. */
	public final void validate() {
		final String phone = TransferInput.text(phoneNumber.getValue());
		final String name = TransferInput.text(recipientName.getValue());
		// Only the first missing item is reported, in this order: with neither an account nor a
		// phone number, only the account alert shows; a null from TransferInput.text counts as
		// missing.
		final String problem = account == null ? "mobile.transfer.account_required"
				: phone == null ? "mobile.transfer.mobile_number_required"
				: name == null ? "mobile.transfer.recipient_name_required"
				: amountBinding.getValue() == null ? "mobile.transfer.amount_required"
				: null;
		if (problem != null) {
			TransferInput.alert(getContext(), problem);
			return;
		}
		try {
			// Conversion is checked before the amount rules, and either failure returns before the
			// request is touched, so a rejected Continue leaves the previous request values in
			// place.
			amountBinding.validateConversion();
			amountBinding.validate();
		} catch (ValidationException e) {
			getContext().getHandler().showError(e);
			return;
		}
		request.invalidate();
		request.setSourceAccountNumber(account.getAccountNumber());
		request.setCurrencySymbol(account.getCurrencySymbol());
		// Spaces are removed before sending, so "12 34 56" goes out as "123456", and the
		// confirmation shows that stripped form.
		request.setPhoneNumber(phone.replace(" ", ""));
		request.setCustomerName(name);
		request.setAmount((BigDecimal) amountBinding.getValue());
		request.setDescriptionMe(TransferInput.text(descriptionMe.getValue()));
		// Copied so the factory, which may be called later, gets the account this request was
		// built from even if fromAccount changes meanwhile.
		final Account from = account;
		ConfirmController.validate(this, request, new ConfirmController.Factory() {
			@Override
			public ConfirmController create(final SessionController session) {
				// The confirmation gets the same request object that was just validated, with the
				// stripped phone number as its display value.
				return new MobileTransferController2(session, request, from, "mobile", request.getPhoneNumber(), null);
			}
		});
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.MOBILE_TRANSFER;
	}
}

/*
 * Collects a payment to an account at a bank and turns it into a request for the gateway to
 * validate. The constructor starts two loads: the client's accounts, which set the from account
 * through TransferInput.accountOrFirst, and the banks, flattened from each country's list. It also
 * adds three subscriptions that keep the shown texts in step with the chosen account, bank and
 * branch, and drop a branch that is not the bank's. createView binds the page to these values, and
 * chooseBeneficiary fills them from a saved beneficiary's details. validate checks them in a fixed
 * order, builds a OnceOffPaymentRequest and its summary rows, and hands both to
 * TransferConfirmController.validate.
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
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.observable.PersistentValue;
import app.service.BankingRequests;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryBanks;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import payment.request.BanksRequest;
import payment.request.OnceOffPaymentRequest;

import beneficiary.DomesticBeneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

/**
 * A payment from one of the client's accounts to an account at a bank: the bank and branch
 * (from the gateway's list of banks, kept six hours), the account number, the recipient's name,
 * the amount, the date (today or later) and a description for each side. Continue validates
 * the payment with the gateway, which sends a one-time PIN for its confirmation.
 */
public class PaymentController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** How the recipient is given: a saved beneficiary, or typed in once. */
	public enum PaymentType {
		BENEFICIARY("bnf"),
		ONCE("onceof");

		public final String id;

		PaymentType(final String id) {
			this.id = id;
		}
	}

	public final PaymentType type;

	/** A new beneficiary is to be added from the payment. */
	public boolean addNewBeneficiary;

	/** The id of the saved beneficiary chosen to pay; null for a recipient typed in once. */
	public String beneficiaryId;

	/** The account the payment is made from, when the flow starts from it. */
	public final Account account;

	/**
	 * Filled by the banking summary load. Until then it is null, and the choose_from button that
	 * addFromAccount adds does nothing.
	 */
	public final PersistentValue<AccountList> accountList = new PersistentValue<>();
	/**
	 * Every country's banks in one list, filled by the banks load. While it is null, choose_bank
	 * does nothing and a chosen beneficiary's bank cannot be matched.
	 */
	public final PersistentValue<ArrayList<Bank>> banks = new PersistentValue<>();
	/**
	 * Holds the flow's account, which may be null, until the accounts load. After that it holds
	 * whatever TransferInput.accountOrFirst picks from the loaded list.
	 */
	public final PersistentValue<Account> fromAccount = new PersistentValue<>();
	/**
	 * Set from the bank list dialog or from a beneficiary's bank code. Its subscription decides
	 * what happens to branch.
	 */
	public final PersistentValue<Bank> bank = new PersistentValue<>();
	public final PersistentValue<Branch> branch = new PersistentValue<>();
	/**
	 * Each text value is bound both ways to its field by addField and parsed again by
	 * TransferInput in validate.
	 */
	public final PersistentValue<TextValue> accountNumber = new PersistentValue<>();
	public final PersistentValue<TextValue> recipientName = new PersistentValue<>();
	public final PersistentValue<TextValue> amount = new PersistentValue<>();
	public final PersistentValue<TextValue> date = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionMe = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionBeneficiary = new PersistentValue<>();

	/**
	 * Shown by addValue and written only by the subscriptions below. They start empty, so the page
	 * shows blanks until something is chosen.
	 */
	public final ObservableValue<String> fromText = new ObservableValue<>("");
	public final ObservableValue<String> bankText = new ObservableValue<>("");
	public final ObservableValue<String> branchText = new ObservableValue<>("");

	public PaymentController(final SessionController session, final Account account, final PaymentType type, final Serializable beneficiary) {
		super(session);
		this.account = account;
		this.type = type;
		fromAccount.setValue(account);
		// The date starts as today, written with formatDate2, the same formatter the summary's
		// date row uses.
		date.setValue(new BufferValue(MoneyFormatter.formatDate2(ApiDate.today())));
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				// Every account of every group is offered, with no check on the operations it
				// allows.
				final AccountList accounts = response.getAccountGroups().getAllAccounts();
				accountList.setValue(accounts);
				fromAccount.setValue(TransferInput.accountOrFirst(accounts, account));
			}
		};
		// The banks change seldom: they are kept for six hours.
		children.new LoadObserver<payment.request.BanksResponse>(session.primaryCookieStore.cacheEntry(new BanksRequest(uuid), 21600000L,
				new Object[]{BankingRequests.CacheGroup.DATA})) {
			@Override
			public void onSuccess(final payment.request.BanksResponse response) {
				// Countries are walked in the response's order and each country's banks are
				// appended in order, so the list has no per-country grouping.
				final ArrayList<Bank> all = new ArrayList<>();
				for (final CountryBanks country : response) {
					all.addAll(country.getBanks());
				}
				banks.setValue(all);
			}
		};
		children.new Subscription<Account>(fromAccount) {
			@Override
			public void onChanged(final EventValue<Account> from) {
				fromText.setValue(AccountFormController.describe(from.getValue()));
			}
		};
		children.new Subscription<Bank>(bank) {
			@Override
			public void onChanged(final EventValue<Bank> chosen) {
				bankText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName());
				// A branch belongs to its bank: another bank's branch is cleared, a bank with one
				// branch has it chosen.
				final Branch current = branch.getValue();
				// Worked case: with bank A's branch chosen, picking bank B keeps the branch only
				// if B's branch list contains it. Otherwise branch becomes B's only branch when B
				// has exactly one, or null. Clearing the bank always clears the branch.
				if (chosen.getValue() == null || current == null || !chosen.getValue().getBranches().contains(current)) {
					branch.setValue(chosen.getValue() != null && chosen.getValue().getBranches().size() == 1 ? chosen.getValue().getBranches().get(0) : null);
				}
			}
		};
		children.new Subscription<Branch>(branch) {
			@Override
			public void onChanged(final EventValue<Branch> chosen) {
				// The label is the name and then the code in brackets, e.g. "Main (001)". The
				// branch dialog below builds the same text, so the list and the shown choice
				// match.
				branchText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName() + " (" + chosen.getValue().getCode() + ")");
			}
		};
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// The page's keys, such as title, bank and continue, are read under the payment.once_off
		// path.
		final PaymentFormView page = new PaymentFormView(factory.withPath("payment.once_off"), this);
		page.addFromAccount(getContext(), fromText, accountList, fromAccount);
		page.addButton("choose_beneficiary", v -> chooseBeneficiary());
		page.addValue("bank", bankText);
		page.addButton("choose_bank", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final ArrayList<Bank> all = banks.getValue();
				// Before the banks have loaded, the button does nothing instead of showing an
				// empty list.
				if (all != null) {
					ListChoiceController.of(getContext(), "payment.choose_bank", all, Bank::getName, bank).show();
				}
			}
		});
		page.addValue("branch", branchText);
		page.addButton("choose_branch", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Branches come from the chosen bank, so a branch cannot be picked first.
				if (bank.getValue() == null) {
					TransferInput.alert(getContext(), "payment.once_off.bank_required");
					return;
				}
				ListChoiceController.of(getContext(), "payment.choose_branch", bank.getValue().getBranches(), candidate -> candidate.getName() + " (" + candidate.getCode() + ")", branch).show();
			}
		});
		page.addField("account_number", accountNumber, InputType.TYPE_CLASS_NUMBER);
		page.addField("recipient_name", recipientName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		page.addField("amount", amount, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		page.addField("date", date, InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
		page.addField("my.description", descriptionMe, InputType.TYPE_CLASS_TEXT);
		page.addField("beneficiary.description", descriptionBeneficiary, InputType.TYPE_CLASS_TEXT);
		page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		return page;
	}

	/**
	 * Pays a saved beneficiary (the client's or the bank's), chosen in a dialog: its details, as
	 * the bank holds them, fill in the bank, branch, account, name and descriptions.
	 */
	public final void chooseBeneficiary() {
		// The result is subscribed to before the dialog is navigated to, at the end of this
		// method, so that a result from the dialog reaches this subscription.
		final app.beneficiaries.BeneficiariesPaymentsController choose = new app.beneficiaries.BeneficiariesPaymentsController(getContext(), null, true);
		children.new Subscription<ui.controllers.ControllerResult<Beneficiary>>(choose.result) {
			@Override
			public void onChanged(final EventValue<ui.controllers.ControllerResult<Beneficiary>> chosen) {
				// A null result leaves the subscription in place. The first real result unbinds
				// it, so later results are not applied again.
				if (chosen.getValue() == null) {
					return;
				}
				unbind();
				final Beneficiary beneficiary = chosen.getValue().value;
				if (beneficiary != null) {
					// A result whose value is null changes nothing. Otherwise the beneficiary's
					// full details are loaded by its id, along with its selected flag.
					children.new LoadObserver<DomesticBeneficiary>(getContext().primaryCookieStore.updateBeneficiary(beneficiary.getId(), uuid, beneficiary.isSelected())) {
						@Override
						public void onSuccess(final DomesticBeneficiary details) {
							unbind();
							// beneficiaryId is set only once the details have come, and from then
							// on validate marks the request as a beneficiary payment.
							beneficiaryId = beneficiary.getId();
							// The bank is set before its branch because setting the bank lets its
							// subscription clear a branch of another bank. When the banks have not
							// loaded yet, neither is changed.
							for (final Bank candidate : banks.getValue() == null ? new ArrayList<Bank>() : banks.getValue()) {
								if (candidate.getCode().equals(details.getBankCode())) {
									bank.setValue(candidate);
									for (final Branch place : candidate.getBranches()) {
										if (place.getCode().equals(details.getToBrancheCode())) {
											branch.setValue(place);
										}
									}
								}
							}
							accountNumber.setValue(new BufferValue(details.getAccountNumber()));
							recipientName.setValue(new BufferValue(details.getName()));
							// Null descriptions become empty text so that the fields are cleared,
							// not left with earlier input.
							descriptionMe.setValue(new BufferValue(details.getDescriptionMe() == null ? "" : details.getDescriptionMe()));
							descriptionBeneficiary.setValue(new BufferValue(details.getDescriptionBeneficiary() == null ? "" : details.getDescriptionBeneficiary()));
						}
					};
				}
			}
		};
		choose.navigate(choose, 0);
	}

	/** Checks what the form can, then asks the gateway to validate the payment. */
	public final void validate() {
		// The chain below treats a null from any of these reads as missing or unreadable input.
		final Account from = fromAccount.getValue();
		final BigDecimal sum = TransferInput.amount(amount.getValue());
		final ApiDate when = TransferInput.date(date.getValue());
		final String number = TransferInput.text(accountNumber.getValue());
		final String name = TransferInput.text(recipientName.getValue());
		// Only the first failing check is reported, in the form's order. With no bank and no
		// amount, for example, the user sees only bank_required.
		final String problem = from == null ? "payment.once_off.account_required"
				: bank.getValue() == null ? "payment.once_off.bank_required"
				: branch.getValue() == null ? "payment.once_off.branch_required"
				: number == null ? "payment.once_off.account_number_required"
				: name == null ? "payment.once_off.recipient_name_required"
				: sum == null ? "payment.once_off.amount_invalid"
				: when == null ? "payment.once_off.date_invalid"
				: null;
		if (problem != null) {
			TransferInput.alert(getContext(), problem);
			return;
		}
		final OnceOffPaymentRequest request = new OnceOffPaymentRequest(uuid);
		// The request is a beneficiary payment exactly when a beneficiary was chosen from the
		// dialog.
		request.setBeneficiary(beneficiaryId != null);
		request.setBeneficiaryId(beneficiaryId);
		request.setSourceAccountNumber(from.getAccountNumber());
		request.setBankCode(bank.getValue().getCode());
		request.setToBrancheCode(branch.getValue().getCode());
		request.setAccountNumber(number);
		request.setRecipientName(name);
		request.setAmount(sum);
		// The currency is the source account's, and the amount row below is formatted with it.
		request.setCurrencySymbol(from.getCurrencySymbol());
		request.setDate(when);
		request.setDescriptionMe(TransferInput.text(descriptionMe.getValue()));
		request.setDescriptionBeneficiary(TransferInput.text(descriptionBeneficiary.getValue()));
		// Each row is a label key and its shown text for the confirmation summary. The from and
		// branch rows reuse the shown texts, so they match the form. addRow shows a null
		// description as empty text.
		final ArrayList<String[]> rows = new ArrayList<>();
		rows.add(new String[]{"from", fromText.getValue()});
		rows.add(new String[]{"recipient_name", name});
		rows.add(new String[]{"label_bank_name", bank.getValue().getName()});
		rows.add(new String[]{"label_bank_branch", branchText.getValue()});
		rows.add(new String[]{"label_account_number", number});
		rows.add(new String[]{"amount", TransferInput.money(getContext(), request.getCurrencySymbol(), sum)});
		rows.add(new String[]{"date", MoneyFormatter.formatDate2(when)});
		rows.add(new String[]{"my.description", request.getDescriptionMe()});
		rows.add(new String[]{"beneficiary.description", request.getDescriptionBeneficiary()});
		TransferConfirmController.validate(this, "payment", request, rows, from, null);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PAYMENT;
	}
}

package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.beneficiaries.BeneficiaryChoicePage;
import app.beneficiaries.BeneficiaryPage;
import app.beneficiaries.BeneficiaryScreen;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

import beneficiary.DomesticBeneficiary;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryScope;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import com.evnorix.zendroid.views.Selectable;

import java.math.BigDecimal;
import java.util.ArrayList;

import payment.request.MultiplePaymentRequest;
import payment.request.PaymentResponse;
import ui.controllers.AlertController;
import ui.controllers.ControllerResult;

/**
 * Multiple payments: one payment to each of the beneficiaries chosen in {@link BeneficiaryPage}
 * (at most its limit), from one of the client's accounts, in one batch. Each beneficiary's details
 * are loaded as the bank holds them and become a {@link MultiplePaymentItem} of the
 * {@link #request}; the form asks an amount and a reference for each. Pay validates the batch:
 * the gateway names the payments that repeat one already made ({@link DuplicityCheckObserver}),
 * which the client pays anyway or edits; then the confirmation and the result follow.
 */
public final class BeneficiarySelectionController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The account the batch is paid from, when the flow starts from it. */
	public final Account account;
	/** The beneficiaries chosen, one payment each. */
	public final ArrayList<Beneficiary> beneficiaries;
	public final MultiplePaymentRequest request;

	public final PersistentValue<AccountList> accountList = new PersistentValue<>();
	public final app.binding.ObservableProperty<Account> fromAccount = new app.binding.ObservableProperty<>();
	public final ObservableValue<String> fromText = new ObservableValue<>("");
	/** The amount and the reference typed for each beneficiary, in the order of {@link #beneficiaries}. */
	public final ArrayList<PersistentValue<TextValue>> amounts = new ArrayList<>();
	public final ArrayList<PersistentValue<TextValue>> references = new ArrayList<>();

	public BeneficiarySelectionController(final SessionController session, final Account account, final ArrayList<Beneficiary> beneficiaries) {
		super(session);
		this.account = account;
		this.beneficiaries = beneficiaries;
		request = new MultiplePaymentRequest(uuid);
		request.setBeneficiary(true);
		// Shown at once, then replaced when the account list loads.
		fromAccount.setValue(account);
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				final AccountList accounts = response.getAccountGroups().getAllAccounts();
				accountList.setValue(accounts);
				fromAccount.setValue(TransferInput.accountOrFirst(accounts, account));
			}
		};
		children.new Subscription<Account>(fromAccount) {
			@Override
			public void onChanged(final EventValue<Account> from) {
				fromText.setValue(AccountFormController.describe(from.getValue()));
			}
		};
		new CurrencySymbolObserver(this, children, fromAccount);
		// One amount and one reference slot per beneficiary is made here, before any details load.
		// Index i therefore always matches beneficiaries.get(i), whatever order the answers come
		// in.
		for (final Beneficiary beneficiary : beneficiaries) {
			amounts.add(new PersistentValue<>());
			references.add(new PersistentValue<>());
			// The client's own beneficiaries and the bank's are held apart (isSelected marks the bank's).
			children.new LoadObserver<DomesticBeneficiary>(session.primaryCookieStore.updateBeneficiary(beneficiary.getId(), uuid, beneficiary.isSelected())) {
				@Override
				public void onSuccess(final DomesticBeneficiary details) {
					// One answer per beneficiary is enough.
					unbind();
					// Looked up by id, so a repeated answer refreshes the existing item instead of
					// adding a second one.
					MultiplePaymentItem item = request.getPayments().findByBeneficiaryId(details.getId());
					if (item == null) {
						item = new MultiplePaymentItem(request.getNewUniqueId(), details);
						item.setBeneficiaryType(beneficiary.isSelected() ? BeneficiaryScope.BANK : BeneficiaryScope.CLIENT);
						// A new item takes the request's currency symbol as it is when the details
						// arrive.
						item.getCurrencySymbolValue().setValue(request.getCurrencySymbolValue().getValue());
						request.getPayments().add(item);
					} else {
						item.setBeneficiary(details);
					}
				}
			};
		}
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("multiple_payment.form"), this);
		page.addFromAccount(getContext(), fromText, accountList, fromAccount);
		for (int i = 0; i < beneficiaries.size(); i++) {
			page.addRow("beneficiary", beneficiaries.get(i).getName());
			page.addField("amount", amounts.get(i), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			page.addField("reference", references.get(i), InputType.TYPE_CLASS_TEXT);
		}
		page.addButton("add_beneficiary", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				addBeneficiary();
			}
		});
		page.addButton("pay", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		return page;
	}

	/**
	 * One more beneficiary, chosen in {@link BeneficiaryChoicePage}: a new form of these and that
	 * one replaces this one, keeping what was typed. One already chosen, or one past the limit of
	 * the choice ({@link BeneficiaryScreen#MAX_SELECTED}), is not added.
	 */
	public final void addBeneficiary() {
		// Checked before the choice opens, so a full list never reaches it.
		if (beneficiaries.size() >= BeneficiaryScreen.MAX_SELECTED) {
			TransferInput.alert(getContext(), "beneficiaries.list.limit_reached");
			return;
		}
		final BeneficiaryChoicePage choose = new BeneficiaryChoicePage(getContext(), beneficiaries);
		children.new Subscription<ControllerResult<Beneficiary>>(choose.result) {
			@Override
			public void onChanged(final EventValue<ControllerResult<Beneficiary>> chosen) {
				// Null is not an answer yet, and the subscription stays bound until one comes.
				if (chosen.getValue() == null) {
					return;
				}
				unbind();
				// Cancelling, or picking a beneficiary already listed, leaves this form as it is.
				if (chosen.getValue().isPresent() && !beneficiaries.contains(chosen.getValue().value)) {
					final ArrayList<Beneficiary> more = new ArrayList<>(beneficiaries);
					more.add(chosen.getValue().value);
					// A new controller is needed because the slots per beneficiary are made at
					// construction. The new list keeps the old order and only appends, so copying
					// by index is exact. Details load again for every beneficiary.
					final BeneficiarySelectionController form = new BeneficiarySelectionController(getContext(), fromAccount.getValue(), more);
					for (int i = 0; i < beneficiaries.size(); i++) {
						form.amounts.get(i).setValue(amounts.get(i).getValue());
						form.references.get(i).setValue(references.get(i).getValue());
					}
					form.navigate(form, 0);
				}
			}
		};
		choose.navigate(choose, 0);
	}

	/**
	 * Opens the choice of beneficiaries (starting with those picked) over the owner's screen; a
	 * choice of at least one opens the form of multiple payments from the account.
	 */
	public static void choose(final SimpleController owner, final Account from, final ArrayList<Beneficiary> picked) {
		final SessionController session = owner.getContext();
		// The page gets a copy, so its changes never touch the caller's list.
		final BeneficiaryPage page = new BeneficiaryPage(session, new ArrayList<>(picked));
		owner.children.new Subscription<ControllerResult<ArrayList<Beneficiary>>>(page.result) {
			@Override
			public void onChanged(final EventValue<ControllerResult<ArrayList<Beneficiary>>> chosen) {
				if (chosen.getValue() == null) {
					return;
				}
				unbind();
				// An empty choice opens nothing.
				if (chosen.getValue().isPresent() && !chosen.getValue().value.isEmpty()) {
					final BeneficiarySelectionController form = new BeneficiarySelectionController(session, from, chosen.getValue().value);
					form.navigate(form, 0);
				}
			}
		};
		page.navigate(page, 0);
	}

	/** Puts what was typed on the items, checks what the form can, then has the gateway validate the batch. */
	public final void validate() {
		final Account from = fromAccount.getValue();
		if (from == null) {
			TransferInput.alert(getContext(), "multiple_payment.form.account_required");
			return;
		}
		// Items appear only as details load, so paying is refused until every beneficiary has one.
		if (request.getPayments().size() < beneficiaries.size()) {
			TransferInput.alert(getContext(), "multiple_payment.form.loading");
			return;
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i < beneficiaries.size(); i++) {
			// Found by id, not by index, since items are added in the order the answers arrive.
			final MultiplePaymentItem item = request.getPayments().findByBeneficiaryId(beneficiaries.get(i).getId());
			final BigDecimal amount = TransferInput.amount(amounts.get(i).getValue());
			// One bad amount stops the batch, but the items before it already hold their new
			// amounts.
			if (amount == null) {
				TransferInput.alert(getContext(), "multiple_payment.form.amount_invalid");
				return;
			}
			item.setAmount(amount);
			final String reference = TransferInput.text(references.get(i).getValue());
			// Without a reference, the item keeps whatever description it had.
			if (reference != null) {
				item.setDescriptionMe(reference);
			}
			// The total of the batch: amounts of 100.00 and 250.50 give 350.50, which is set as
			// the request's amount and its shown sum.
			sum = sum.add(amount);
		}
		request.invalidate();
		request.setSourceAccountNumber(from.getAccountNumber());
		request.setCurrencySymbol(from.getCurrencySymbol());
		request.setAmount(sum);
		request.getSumValue().setValue(sum);
		final ApiDate today = ApiDate.today();
		today.normalize();
		request.setDate(today);
		// A refusal shows as the screen's error; an answer goes through the check of repeated payments.
		new DuplicityCheckObserver(this, children, getContext().primaryCookieStore.execute(request));
	}

	/** Asks whether to pay the repeated payments anyway: "continue" goes on with the payment, "edit" stays on the form. */
	public final void showDialog(final AlertController dialog, final PaymentResponse validation) {
		children.new Subscription<Integer>(dialog.result) {
			@Override
			public void onChanged(final EventValue<Integer> answer) {
				// Null is not an answer yet, and the subscription stays bound until the dialog
				// answers.
				if (answer.getValue() == null) {
					return;
				}
				unbind();
				// Only answer 2 goes on to payment; any other answer leaves the client on the
				// form.
				if (answer.getValue() == 2) {
					continueWithPayment(validation);
				}
			}
		};
		getContext().getHandler().present(dialog);
	}

	/** The validated batch goes to its confirmation: what each beneficiary gets, and the sum. */
	public final void continueWithPayment(final PaymentResponse validation) {
		// Marked valid before the confirmation takes this same request object.
		request.setValid();
		final String currency = request.getCurrencySymbol();
		final ArrayList<String[]> rows = new ArrayList<>();
		rows.add(new String[]{"from", fromText.getValue()});
		for (final Beneficiary beneficiary : beneficiaries) {
			// Rows follow the order of beneficiaries, not the order of the items.
			final MultiplePaymentItem item = request.getPayments().findByBeneficiaryId(beneficiary.getId());
			rows.add(new String[]{"beneficiary", beneficiary.getName()});
			rows.add(new String[]{"amount", TransferInput.money(getContext(), currency, item.getAmount())});
			rows.add(new String[]{"reference", item.getDescriptionMe()});
		}
		rows.add(new String[]{"total", TransferInput.money(getContext(), currency, request.getSumValue().getValue())});
		final TransferConfirmController confirm = new TransferConfirmController(getContext(), "multiple_payment", request, validation, rows, fromAccount.getValue(), null);
		confirm.navigate(confirm, 0);
	}

	/** A new form (of beneficiaries chosen again) replaces this one. */
	@Override
	public final int getStage() {
		return 1;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PAYMENT;
	}
}

/*
 * Collects a bill payment through a chain of subscriptions. The constructor starts three loads:
 * the client's accounts, the saved bills and the reference data giving the bill suppliers. A
 * change of bill or of the loaded suppliers runs chooseProduct. A change of product runs
 * loadBalance, which clears outstandingBalance and asks the gateway again through
 * OutstandingBalanceHandler. The balance is shown in the currency of the chosen account and is
 * reformatted whenever either value changes. validate() builds a new BillBeneficiaryRequest and
 * the confirmation rows and hands both to TransferConfirmController.validate.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.solrolio.PrepaidPaymentsList;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ServiceCategory;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.BillList;
import com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillBeneficiariesRequest;
import com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillBeneficiariesResponse;
import com.evnorix.nedbank.roa.ws.msg.transfer.bill.OutstandingBalanceRequest;
import com.evnorix.zendroid.views.Selectable;

import java.math.BigDecimal;
import java.util.ArrayList;

import payment.request.BillBeneficiaryRequest;

/**
 * Paying one of the client's bills: the account it is paid from, the bill (of the client's saved
 * bills), what of the supplier's products is paid where the supplier has several, what the bill
 * still owes (the gateway's outstanding balance, which can be paid in full with one tap), the
 * amount and a description. Continue validates the payment with the gateway; the confirmation
 * ({@link TransferConfirmController}) pays it.
 */
public final class BillsController extends BillPaymentHost implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The account the bill is paid from, when the flow starts from it. */
	public final Account account;

	public final PersistentValue<AccountList> accountList = new PersistentValue<>();
	public final PersistentValue<BillList> billList = new PersistentValue<>();
	/**
	 * Null until reference data arrives; afterwards always a list, so products() finds nothing
	 * both before the load and when no supplier is listed.
	 */
	public final PersistentValue<ArrayList<Provider>> providers = new PersistentValue<>();
	public final PersistentValue<Account> fromAccount = new PersistentValue<>();
	public final PersistentValue<Bill> bill = new PersistentValue<>();
	public final PersistentValue<Product> product = new PersistentValue<>();
	public final PersistentValue<TextValue> amount = new PersistentValue<>();
	public final PersistentValue<TextValue> description = new PersistentValue<>();

	public final ObservableValue<String> fromText = new ObservableValue<>("");
	public final ObservableValue<String> billText = new ObservableValue<>("");
	public final ObservableValue<String> productText = new ObservableValue<>("");
	/**
	 * Empty whenever the balance or the chosen account is unknown, since the amount needs that
	 * account's currency.
	 */
	public final ObservableValue<String> balanceText = new ObservableValue<>("");

	/**
	 * @param account the account to pay from, or null for the first of the client's accounts
	 * @param chosen  the bill to pay, or null to choose one
	 */
	public BillsController(final SessionController session, final Account account, final Bill chosen) {
		super(session);
		this.account = account;
		bill.setValue(chosen);
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				final AccountList accounts = response.getAccountGroups().getAllAccounts();
				accountList.setValue(accounts);
				// Same pick as in the other payment forms: the account passed in, by way of
				// TransferInput.accountOrFirst over the loaded list.
				fromAccount.setValue(TransferInput.accountOrFirst(accounts, account));
			}
		};
		children.new LoadObserver<BillBeneficiariesResponse>(session.primaryCookieStore.execute(new BillBeneficiariesRequest(uuid))) {
			@Override
			public void onSuccess(final BillBeneficiariesResponse response) {
				billList.setValue(response);
			}
		};
		children.new LoadObserver<PrepaidPaymentsList>(session.primaryCookieStore.getReferenceData(uuid)) {
			@Override
			public void onSuccess(final PrepaidPaymentsList categories) {
				final ServiceCategory bills = categories.getCategory(ProductType.BILL);
				// A missing BILL category or a null provider list both become an empty list, so
				// every bill then has no product and Continue stops at product_required.
				providers.setValue(bills == null || bills.getProviders() == null ? new ArrayList<>() : new ArrayList<>(bills.getProviders()));
			}
		};
		children.new Subscription<Account>(fromAccount) {
			@Override
			public void onChanged(final EventValue<Account> from) {
				fromText.setValue(AccountFormController.describe(from.getValue()));
				// Only reformats a balance already held in the new account's currency; the amount
				// owed is not fetched again when the account changes.
				final BigDecimal owed = outstandingBalance.getValue();
				balanceText.setValue(owed == null || from.getValue() == null ? "" : TransferInput.money(getContext(), from.getValue().getCurrencySymbol(), owed));
			}
		};
		children.new Subscription<Bill>(bill) {
			@Override
			public void onChanged(final EventValue<Bill> chosen) {
				// Name and reference are joined by a space: a bill named "Water" with reference
				// "A12" shows as "Water A12".
				billText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName() + " " + chosen.getValue().getExternalReference());
				final Product before = product.getValue();
				chooseProduct();
				// chooseProduct sets product only when the current one is missing or not among the
				// new supplier's products, and that set triggers loadBalance through the product
				// subscription. When the product object stays the same, as for another bill of the
				// same supplier, nothing fires, so the balance is loaded here instead.
				if (product.getValue() == before) {
					loadBalance();
				}
			}
		};
		children.new Subscription<ArrayList<Provider>>(providers) {
			@Override
			public void onChanged(final EventValue<ArrayList<Provider>> loaded) {
				// Needed because a bill can be set before the suppliers arrive; until then
				// products() is empty and no product can be chosen.
				chooseProduct();
			}
		};
		children.new Subscription<Product>(product) {
			@Override
			public void onChanged(final EventValue<Product> chosen) {
				productText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getDescription());
				loadBalance();
			}
		};
		children.new Subscription<BigDecimal>(outstandingBalance) {
			@Override
			public void onChanged(final EventValue<BigDecimal> owed) {
				final Account from = fromAccount.getValue();
				balanceText.setValue(owed.getValue() == null || from == null ? "" : TransferInput.money(getContext(), from.getCurrencySymbol(), owed.getValue()));
			}
		};
	}

	/** The products of the chosen bill's supplier. */
	public final ArrayList<Product> products() {
		final ArrayList<Product> found = new ArrayList<>();
		final Bill chosen = bill.getValue();
		if (chosen != null && providers.getValue() != null) {
			for (final Provider provider : providers.getValue()) {
				// Every provider whose code equals the bill's service provider code contributes
				// its products, so duplicate provider entries add their lists together.
				if (provider.getCode().equals(chosen.getServiceProviderCode()) && provider.getProducts() != null) {
					found.addAll(provider.getProducts());
				}
			}
		}
		return found;
	}

	/** The supplier's product, where it has one; one of several is chosen by the user. */
	private void chooseProduct() {
		final ArrayList<Product> all = products();
		final Product current = product.getValue();
		// Keeps the user's choice while it belongs to the current supplier. Otherwise it takes the
		// first product, or null when there is none. For example, switching to a bill whose
		// supplier has [P1, P2] while the old product is elsewhere picks P1.
		if (current == null || !all.contains(current)) {
			product.setValue(all.isEmpty() ? null : all.get(0));
		}
	}

	/** Asks the gateway what the chosen bill owes for the chosen product. */
	private void loadBalance() {
		// Cleared first so the previous bill's balance is neither shown nor paid in full while the
		// new one loads; with no bill or product it stays null and balanceText empties.
		outstandingBalance.setValue(null);
		final Bill chosen = bill.getValue();
		if (chosen != null && product.getValue() != null) {
			// The balance is asked per bill id, product code and the bill's external reference;
			// the handler writes the answer to outstandingBalance.
			new OutstandingBalanceHandler(this, children, getContext().primaryCookieStore.execute(
					new OutstandingBalanceRequest(uuid, chosen.getId(), product.getValue().getCode(), chosen.getExternalReference())));
		}
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("bills.pay"), this);
		page.addFromAccount(getContext(), fromText, accountList, fromAccount);
		page.addValue("bill", billText);
		page.addButton("choose_bill", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final BillList bills = billList.getValue();
				// The saved bills have not arrived yet, so the tap does nothing rather than show
				// an empty choice.
				if (bills == null) {
					return;
				}
				if (bills.isEmpty()) {
					TransferInput.alert(getContext(), "bills.pay.no_bill_registered");
					return;
				}
				// The choice is written into bill, whose subscription then updates the text, the
				// product and the balance.
				ListChoiceController.of(getContext(), "bills.pay.select_bill", bills, Bill::getName, bill).show();
			}
		});
		page.addValue("product", productText);
		page.addButton("choose_product", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final ArrayList<Product> all = products();
				if (!all.isEmpty()) {
					ListChoiceController.of(getContext(), "bills.pay.select_product", all, Product::getDescription, product).show();
				}
			}
		});
		page.addValue("outstanding", balanceText);
		page.addButton("pay_outstanding", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final BigDecimal owed = outstandingBalance.getValue();
				if (owed != null) {
					// Writes the balance as plain digits, so a value held as 1.5E+2 fills the
					// field with "150"; while the balance is unknown the tap changes nothing.
					amount.setValue(new BufferValue(owed.toPlainString()));
				}
			}
		});
		page.addField("amount", amount, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		page.addField("description", description, InputType.TYPE_CLASS_TEXT);
		page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		return page;
	}

	/** Checks what the form can, then asks the gateway to validate the payment. */
	public final void validate() {
		final Account from = fromAccount.getValue();
		final Bill chosen = bill.getValue();
		final BigDecimal sum = TransferInput.amount(amount.getValue());
		// Only the first problem is reported, in this order, so an unchosen account hides a
		// missing bill or amount.
		final String problem = from == null ? "bills.pay.account_required"
				: chosen == null ? "bills.pay.bill_required"
				: product.getValue() == null ? "bills.pay.product_required"
				: sum == null ? "bills.pay.amount_invalid"
				: null;
		if (problem != null) {
			TransferInput.alert(getContext(), problem);
			return;
		}
		// A new request for each Continue, so nothing from an earlier attempt carries over.
		final BillBeneficiaryRequest request = new BillBeneficiaryRequest(uuid);
		request.setSourceAccountNumber(from.getAccountNumber());
		// The beneficiary code is the bill's id, and the account number sent is the bill's
		// external reference, not the client's account.
		request.setBeneficiaryCode(chosen.getId());
		request.setAccountNumber(chosen.getExternalReference());
		request.setProductCode(product.getValue().getCode());
		request.setAmount(sum);
		request.setCurrencySymbol(from.getCurrencySymbol());
		request.setDescription(TransferInput.text(description.getValue()));
		final ArrayList<String[]> rows = new ArrayList<>();
		rows.add(new String[]{"account", fromText.getValue()});
		rows.add(new String[]{"bill_name", chosen.getName()});
		rows.add(new String[]{"reference", chosen.getExternalReference()});
		rows.add(new String[]{"provider", chosen.getServiceProviderName()});
		rows.add(new String[]{"product", productText.getValue()});
		rows.add(new String[]{"description", request.getDescriptionMe()});
		rows.add(new String[]{"amount", TransferInput.money(getContext(), request.getCurrencySymbol(), sum)});
		// The confirmation receives the rows as built here, so the amount row is formatted in the
		// from-account's currency.
		TransferConfirmController.validate(this, "bills.pay", request, rows, from, null);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.BILLS;
	}
}

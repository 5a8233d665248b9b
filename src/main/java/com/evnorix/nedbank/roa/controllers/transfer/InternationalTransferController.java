/*
 * Gathers a once-off international payment to an individual and hands it on, checked, to the next
 * step. The constructor starts three loads (the banking summary, the countries and the payment
 * reasons), each filling a PersistentValue. Subscriptions turn chosen values into the
 * ObservableValue texts the page shows. createView builds the page from these values, and its
 * choice buttons write back into them. validate reads them all, stops at the first gap, builds an
 * InternationalPaymentRequest with its Recipient, and moves on only after the gateway accepts the
 * SWIFT code for the country.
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

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.Gender;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory2;
import com.evnorix.nedbank.roa.ws.model.transfer.BopSubcategory;
import com.evnorix.nedbank.roa.ws.model.transfer.ChargeBearer;
import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import com.evnorix.nedbank.roa.ws.model.transfer.Recipient;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import payment.request.CountriesResponse;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import payment.request.InternationalPaymentRequest;
import payment.request.PaymentReasonsRequest;
import payment.request.PaymentReasonsResponse;
import payment.request.SwiftCodeValidateRequest;

/**
 * An international payment of the payments menu's "international" entry: the account paid from,
 * the country of the recipient's bank and the currency paid in (from the gateway's countries,
 * kept a day), the bank's SWIFT code, the account number or IBAN, the recipient (an individual:
 * names, gender, city and address), the amount, who bears the fees, a reference for each side and
 * the balance-of-payments reason (from the gateway's payment reasons). Continue has the gateway
 * check the SWIFT code against the country; the reason step follows
 * ({@link InternationalPaymentStep4Controller}), then the confirmation.
 */
public final class InternationalTransferController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The account the payment is made from, when the flow starts from it. */
	public final Account account;

	/**
	 * The form's state: loaded lists and chosen items are held as values, typed fields as
	 * TextValue, each read only when validate runs.
	 */
	public final PersistentValue<AccountList> accountList = new PersistentValue<>();
	public final PersistentValue<ArrayList<Country>> countries = new PersistentValue<>();
	public final PersistentValue<ArrayList<BopCategory2>> reasons = new PersistentValue<>();
	public final PersistentValue<Account> fromAccount = new PersistentValue<>();
	public final PersistentValue<Country> country = new PersistentValue<>();
	public final PersistentValue<String> currency = new PersistentValue<>();
	/**
	 * Starts at SHA, and the fee choice offers only ChargeBearer values, so createView can read
	 * its title without a null check.
	 */
	public final PersistentValue<ChargeBearer> feeType = new PersistentValue<>(ChargeBearer.SHA);
	public final PersistentValue<Gender> gender = new PersistentValue<>();
	public final PersistentValue<BopSubcategory> reason = new PersistentValue<>();
	public final PersistentValue<TextValue> swiftCode = new PersistentValue<>();
	public final PersistentValue<TextValue> accountNumber = new PersistentValue<>();
	public final PersistentValue<TextValue> firstName = new PersistentValue<>();
	public final PersistentValue<TextValue> lastName = new PersistentValue<>();
	public final PersistentValue<TextValue> city = new PersistentValue<>();
	public final PersistentValue<TextValue> address = new PersistentValue<>();
	public final PersistentValue<TextValue> amount = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionMe = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionBeneficiary = new PersistentValue<>();

	/**
	 * Display texts for the chosen items, kept in step with the values above by subscriptions; an
	 * empty string means nothing is chosen.
	 */
	public final ObservableValue<String> fromText = new ObservableValue<>("");
	public final ObservableValue<String> countryText = new ObservableValue<>("");
	public final ObservableValue<String> currencyText = new ObservableValue<>("");
	public final ObservableValue<String> feeText = new ObservableValue<>("");
	public final ObservableValue<String> genderText = new ObservableValue<>("");
	public final ObservableValue<String> reasonText = new ObservableValue<>("");

	public InternationalTransferController(final SessionController session, final Account account, final Serializable beneficiary) {
		super(session);
		this.account = account;
		// Set before the summary arrives so the account the flow started from is used until the
		// loaded list decides.
		fromAccount.setValue(account);
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				final AccountList accounts = response.getAccountGroups().getAllAccounts();
				accountList.setValue(accounts);
				// Replaces the early value with one taken from the loaded accounts, seeded by the
				// account the flow started from.
				fromAccount.setValue(TransferInput.accountOrFirst(accounts, account));
			}
		};
		children.new LoadObserver<CountriesResponse>(session.primaryCookieStore.getCountries(uuid)) {
			@Override
			public void onSuccess(final CountriesResponse response) {
				// Kept in name order, the order the country choice lists them.
				countries.setValue(new ArrayList<>(response.getCountries().sortByName()));
			}
		};
		children.new LoadObserver<PaymentReasonsResponse>(session.primaryCookieStore.execute(new PaymentReasonsRequest(uuid))) {
			@Override
			public void onSuccess(final PaymentReasonsResponse response) {
				// The groups are kept whole; the reason button filters them, and groupOf searches
				// them.
				reasons.setValue(new ArrayList<>(response.getBopGrouping()));
			}
		};
		children.new Subscription<Account>(fromAccount) {
			@Override
			public void onChanged(final EventValue<Account> from) {
				fromText.setValue(AccountFormController.describe(from.getValue()));
			}
		};
		children.new Subscription<Country>(country) {
			@Override
			public void onChanged(final EventValue<Country> chosen) {
				// A cleared country shows as an empty text rather than failing on null.
				countryText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getCountryName());
				// A currency belongs to its country: another country's is cleared, a country with one
				// currency has it chosen.
				final ArrayList<String> paid = currencies();
				// Example: with "USD" chosen, switching to a country offering only ["EUR"] sets
				// "EUR"; one offering ["EUR","GBP"] clears it to null; one still offering "USD"
				// keeps it. A null country gives an empty list, so the currency is cleared.
				if (!paid.contains(currency.getValue())) {
					currency.setValue(paid.size() == 1 ? paid.get(0) : null);
				}
			}
		};
		children.new Subscription<String>(currency) {
			@Override
			public void onChanged(final EventValue<String> chosen) {
				currencyText.setValue(chosen.getValue() == null ? "" : chosen.getValue());
			}
		};
		children.new Subscription<BopSubcategory>(reason) {
			@Override
			public void onChanged(final EventValue<BopSubcategory> chosen) {
				reasonText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getTitle());
			}
		};
	}

	/** The currencies the bank pays to the chosen country. */
	public final ArrayList<String> currencies() {
		final Country chosen = country.getValue();
		// Returns an empty list when there is no country or it lists no currencies, so callers
		// never check for null; the currencies are looked up by the country's code.
		return chosen == null || chosen.getCurrencies() == null ? new ArrayList<String>()
				: new ArrayList<>(chosen.getCurrencies().getCurrencies(chosen.getCountryCode()));
	}

	/** The reason's group: the BOP category that lists it. */
	public final BopCategory2 groupOf(final BopSubcategory chosen) {
		// Returns null when no loaded group lists the reason; a reason can only be picked once
		// reasons have loaded, so the list is there by the time validate asks.
		for (final BopCategory2 group : reasons.getValue()) {
			if (group.getBopCategory().contains(chosen)) {
				return group;
			}
		}
		return null;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// Every label, hint and title below is looked up under "international_payment.form".
		final SessionViewFactory texts = factory.withPath("international_payment.form");
		final PaymentFormView page = new PaymentFormView(texts, this);
		// The fee and gender titles need these page texts, so they are written here rather than in
		// the constructor's subscriptions.
		feeText.setValue(feeType.getValue().getTitle(texts));
		if (gender.getValue() != null) {
			genderText.setValue(gender.getValue().toLocalizedString(texts));
		}
		page.addFromAccount(getContext(), fromText, accountList, fromAccount);
		page.addValue("country", countryText);
		page.addButton("choose_country", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Tapping before the countries have loaded does nothing.
				if (countries.getValue() != null) {
					ListChoiceController.of(getContext(), "international_payment.choose_country", countries.getValue(), Country::getCountryName, country).show();
				}
			}
		});
		page.addValue("currency", currencyText);
		page.addButton("choose_currency", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The currency list depends on the country, so without one the client is told to
				// choose a country first.
				if (country.getValue() == null) {
					TransferInput.alert(getContext(), "international_payment.form.country_required");
					return;
				}
				final ArrayList<String> paid = currencies();
				// The currency codes serve as their own labels.
				new ListChoiceController<>(getContext(), "international_payment.choose_currency", paid, new ArrayList<>(paid), currency).show();
			}
		});
		page.addField("swift", swiftCode, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		page.addField("account_number", accountNumber, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		page.addField("first_name", firstName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		page.addField("last_name", lastName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		page.addValue("gender", genderText);
		page.addButton("choose_gender", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Only MALE and FEMALE are offered.
				ListChoiceController.of(getContext(), "international_payment.choose_gender", Arrays.asList(Gender.MALE, Gender.FEMALE), candidate -> candidate.toLocalizedString(texts), gender).show();
			}
		});
		page.addField("city", city, InputType.TYPE_CLASS_TEXT);
		page.addField("address", address, InputType.TYPE_CLASS_TEXT);
		page.addField("amount", amount, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		page.addValue("fees", feeText);
		page.addButton("choose_fees", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				ListChoiceController.of(getContext(), "international_payment.choose_fees", Arrays.asList(ChargeBearer.values()), candidate -> candidate.toLocalizedString(texts), feeType).show();
			}
		});
		page.addField("your_reference", descriptionMe, InputType.TYPE_CLASS_TEXT);
		page.addField("their_reference", descriptionBeneficiary, InputType.TYPE_CLASS_TEXT);
		page.addValue("payment_reason", reasonText);
		page.addButton("choose_reason", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Does nothing until the reasons have loaded; the groups are flattened into one
				// list with a label for each reason.
				if (reasons.getValue() != null) {
					final ArrayList<BopSubcategory> all = new ArrayList<>();
					final ArrayList<String> labels = new ArrayList<>();
					for (final BopCategory2 group : reasons.getValue()) {
						for (final BopSubcategory candidate : group.getBopCategory()) {
							// Reasons for an individual recipient only.
							if (candidate.isIndividual()) {
								all.add(candidate);
								labels.add(candidate.getTitle());
							}
						}
					}
					new ListChoiceController<>(getContext(), "international_payment.choose_reason", all, labels, reason).show();
				}
			}
		});
		page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		// The fee type and gender chosen are shown in the page's texts.
		children.new Subscription<ChargeBearer>(feeType) {
			@Override
			public void onChanged(final EventValue<ChargeBearer> chosen) {
				feeText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getTitle(texts));
			}
		};
		children.new Subscription<Gender>(gender) {
			@Override
			public void onChanged(final EventValue<Gender> chosen) {
				genderText.setValue(chosen.getValue() == null ? "" : chosen.getValue().toLocalizedString(texts));
			}
		};
		return page;
	}

	/**
	 * Checks what the form can, then has the gateway check the SWIFT code against the country; the
	 * reason step follows.
	 */
	public final void validate() {
		// Text fields go through TransferInput.text, whose null result each check below treats as
		// missing.
		final Account from = fromAccount.getValue();
		final BigDecimal sum = TransferInput.amount(amount.getValue());
		final String swift = TransferInput.text(swiftCode.getValue());
		final String number = TransferInput.text(accountNumber.getValue());
		final String first = TransferInput.text(firstName.getValue());
		final String last = TransferInput.text(lastName.getValue());
		final String town = TransferInput.text(city.getValue());
		final String street = TransferInput.text(address.getValue());
		// Checks run in screen order and only the first failure is shown: with no country and no
		// amount, the client sees only country_required. A null sum means the amount could not be
		// read.
		final String problem = from == null ? "international_payment.form.account_required"
				: country.getValue() == null ? "international_payment.form.country_required"
				: currency.getValue() == null ? "international_payment.form.currency_required"
				: swift == null ? "international_payment.form.swift_required"
				: number == null ? "international_payment.form.account_number_required"
				: first == null || last == null || gender.getValue() == null ? "international_payment.form.recipient_required"
				: town == null || street == null ? "international_payment.form.address_required"
				: sum == null ? "international_payment.form.amount_invalid"
				: reason.getValue() == null ? "international_payment.form.reason_required"
				: null;
		if (problem != null) {
			TransferInput.alert(getContext(), problem);
			return;
		}
		final Country to = country.getValue();
		final InternationalPaymentRequest request = new InternationalPaymentRequest(uuid);
		request.setBeneficiary(false);
		request.setSourceAccountNumber(from.getAccountNumber());
		request.setSelectedCountry(to);
		request.setToBankCountry(to.getCountryCode());
		request.setCurrencySymbol(currency.getValue());
		// Upper-cased with Locale.ROOT so the device's language cannot change the letters.
		request.setSwiftCode(swift.toUpperCase(Locale.ROOT));
		// Spaces are dropped and letters upper-cased, e.g. "gb29 nwbk 6016" becomes
		// "GB29NWBK6016".
		request.setAccountNumber(number.replace(" ", "").toUpperCase(Locale.ROOT));
		request.setAmount(sum);
		request.setFeeType(feeType.getValue());
		request.setDescriptionMe(TransferInput.text(descriptionMe.getValue()));
		request.setDescriptionBeneficiary(TransferInput.text(descriptionBeneficiary.getValue()));
		final Recipient recipient = new Recipient();
		recipient.setRecipientType(RecipientType.INDIVIDUAL);
		recipient.setGender(gender.getValue());
		recipient.setFirstName(first);
		recipient.setLastName(last);
		// The recipient's country is the country's name, while the bank country above is its code.
		recipient.setCountry(to.getCountryName());
		recipient.setCity(town);
		recipient.setAddress(street);
		request.setRecipient(recipient);
		// The reason is sent with the group that lists it, found by groupOf.
		request.setInternationalBopCategory(reason.getValue());
		request.setInternationalBopGroup(groupOf(reason.getValue()));
		// A single transfer from the chosen account, built only once the SWIFT check succeeds.
		final AccountTransfer.Builder transfer = new AccountTransfer.Builder();
		transfer.count = 1;
		transfer.primaryAccount = from;
		// Loading is switched on here and off in both outcomes below.
		getContext().getHandler().setLoading(true);
		children.new LoadObserver<EmptyResponse>(getContext().primaryCookieStore.execute(
				new SwiftCodeValidateRequest(uuid, request.getSwiftCode(), to.getCountryCode()))) {
			@Override
			public void onSuccess(final EmptyResponse response) {
				// The observer unbinds first so it handles only this one answer.
				unbind();
				getContext().getHandler().setLoading(false);
				// The reason step gets the built request, the source account and the transfer, and
				// opens on top of this form.
				final InternationalPaymentStep4Controller step = new InternationalPaymentStep4Controller(getContext(), request, from, transfer.build());
				step.navigate(step, 0);
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				getContext().getHandler().setLoading(false);
				// A refused SWIFT code or a failed call keeps the client on the form and shows the
				// gateway's error.
				getContext().getHandler().showError(error);
			}
		};
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.INTERNATIONAL_PAYMENT;
	}
}

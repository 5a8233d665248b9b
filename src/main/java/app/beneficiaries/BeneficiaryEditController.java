/*
 * Drives a form for an international beneficiary whose values live in PersistentValues that the
 * view binds to; subscriptions made in the constructor turn those values into display strings and
 * keep the currency consistent with the country. Loaded details prefill the text fields at once.
 * Their country codes become Country objects only when the countries list arrives, and that in
 * turn fires the country subscription. A ButtonStateCallback watches each required value.
 * createView lays out the rows and shows person or business fields by recipient kind. validate
 * copies the values into the request and sends it by one route for an add and another for a
 * change.
 */
package app.beneficiaries;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

import beneficiary.AddInternationalBeneficiaryRequest;
import beneficiary.InternationalBeneficiaryRequest;
import beneficiary.UpdateInternationalBeneficiaryRequest;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.Gender;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetail;
import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryList;
import com.evnorix.nedbank.roa.ws.model.transfer.Recipient;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adds an international beneficiary, or changes one (details loaded): the country of its bank
 * (from the gateway's countries, {@link CountriesView}) and a currency of it, the SWIFT code and
 * the account, the recipient (a person or a business, and where it is), the reference on each
 * statement and the email told of payments. A change keeps the bank, currency, SWIFT code and
 * account. Continue sends it for validation ({@link VerificationCallback}), which may send a
 * one-time PIN; the confirmation ({@link VerifyBeneficiaryRequest}) then saves it and the screen
 * ends with the beneficiary ({@link ConfirmationListener}).
 */
public final class BeneficiaryEditController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** What is sent: a new beneficiary, or the change of one. */
	public final InternationalBeneficiaryRequest beneficiary;
	/**
	 * True only when details exist and carry a beneficiary id; details without an id still prefill
	 * the form but make an add.
	 */
	public final boolean editing;

	/** The id of the countries' request. */
	public final String countryCode;
	/**
	 * Stays null until the countries arrive; the constructor's subscription and chooseCountry both
	 * wait on it.
	 */
	public final PersistentValue<CountryList> countries = new PersistentValue<>();

	public final PersistentValue<Country> country = new PersistentValue<>();
	public final PersistentValue<String> currency = new PersistentValue<>();
	public final PersistentValue<RecipientType> recipientType = new PersistentValue<>();
	public final PersistentValue<Gender> gender = new PersistentValue<>();
	public final PersistentValue<Country> addressCountry = new PersistentValue<>();
	public final PersistentValue<TextValue> name = new PersistentValue<>();
	public final PersistentValue<TextValue> swiftCode = new PersistentValue<>();
	public final PersistentValue<TextValue> accountNumber = new PersistentValue<>();
	public final PersistentValue<TextValue> firstName = new PersistentValue<>();
	public final PersistentValue<TextValue> lastName = new PersistentValue<>();
	public final PersistentValue<TextValue> businessName = new PersistentValue<>();
	public final PersistentValue<TextValue> city = new PersistentValue<>();
	public final PersistentValue<TextValue> address = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionMe = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionBeneficiary = new PersistentValue<>();
	public final PersistentValue<TextValue> email = new PersistentValue<>();

	/**
	 * Display strings derived by the subscriptions from the chosen values; "" stands for nothing
	 * chosen.
	 */
	public final ObservableValue<String> countryText = new ObservableValue<>("");
	public final ObservableValue<String> currencyText = new ObservableValue<>("");
	public final ObservableValue<String> typeText = new ObservableValue<>("");
	public final ObservableValue<String> genderText = new ObservableValue<>("");
	public final ObservableValue<String> addressCountryText = new ObservableValue<>("");

	/** All that is needed is filled in: Continue is enabled. */
	public final BooleanValue formValid = new BooleanValue(false);

	/** The details of a change, as loaded. */
	private final BeneficiaryDetail details;

	public BeneficiaryEditController(final SessionController session, final BeneficiaryDetail details, final Object selectedItems) {
		super(session);
		this.details = details;
		this.editing = details != null && details.getBeneficiaryId() != null;
		// The controller's uuid, the same id handed to whichever request is built next.
		this.countryCode = uuid;
		// Both request kinds get the details, which are null for a plain add, and the uuid.
		this.beneficiary = editing ? new UpdateInternationalBeneficiaryRequest(details, uuid) : new AddInternationalBeneficiaryRequest(details, uuid);
		// Only text, currency, recipient kind and gender are set here; the bank and address
		// countries exist in details only as codes and wait for the countries list.
		if (details != null) {
			// text() turns a missing value into "" so each BufferValue starts from a string.
			name.setValue(new BufferValue(text(details.getBeneficiaryName())));
			swiftCode.setValue(new BufferValue(text(details.getSwiftCode())));
			accountNumber.setValue(new BufferValue(text(details.getAccountNumber())));
			descriptionMe.setValue(new BufferValue(text(details.getDescriptionMe())));
			descriptionBeneficiary.setValue(new BufferValue(text(details.getDescriptionBeneficiary())));
			email.setValue(new BufferValue(text(details.getEmailNotification())));
			// The currency is set before any country; when the country resolves later, the country
			// subscription keeps it only if that country lists it.
			currency.setValue(details.getCurrencySymbol());
			final Recipient recipient = details.getRecipient();
			if (recipient != null) {
				recipientType.setValue(recipient.getRecipientType());
				gender.setValue(recipient.getGender());
				firstName.setValue(new BufferValue(text(recipient.getFirstName())));
				lastName.setValue(new BufferValue(text(recipient.getLastName())));
				businessName.setValue(new BufferValue(text(recipient.getBusinessName())));
				city.setValue(new BufferValue(text(recipient.getCity())));
				address.setValue(new BufferValue(text(recipient.getAddress())));
			}
		}
		// The countries loaded name the codes of a change.
		children.new Subscription<CountryList>(countries) {
			@Override
			public void onChanged(final EventValue<CountryList> loaded) {
				// A plain add (details null) sets nothing here; whatever findById returns for a
				// code is set as it is, and setting country fires the subscription below.
				if (details != null && loaded.getValue() != null) {
					country.setValue(loaded.getValue().findById(details.getToBankCountry()));
					if (details.getRecipient() != null) {
						addressCountry.setValue(loaded.getValue().findById(details.getRecipient().getCountry()));
					}
				}
			}
		};
		children.new Subscription<Country>(country) {
			@Override
			public void onChanged(final EventValue<Country> chosen) {
				// Country and currency move together: choosing or clearing a country rechecks the
				// currency.
				countryText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getCountryName());
				// A currency is one of the country's; a country with one has it chosen.
				final ArrayList<String> paid = currencies();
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
		children.new Subscription<Gender>(gender) {
			@Override
			public void onChanged(final EventValue<Gender> chosen) {
				genderText.setValue(chosen.getValue() == null ? "" : chosen.getValue().toLocalizedString(getContext().resource));
			}
		};
		children.new Subscription<Country>(addressCountry) {
			@Override
			public void onChanged(final EventValue<Country> chosen) {
				addressCountryText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getCountryName());
			}
		};
		// A raw array because the values have different types. The references and the email are
		// not in it and are also left out of isFormValid, so they stay optional.
		for (final PersistentValue value : new PersistentValue[]{country, currency, recipientType, gender, addressCountry, name, swiftCode,
				accountNumber, firstName, lastName, businessName, city, address}) {
			new ButtonStateCallback(this, children, (EventValue) value);
		}
	}

	private static String text(final String value) {
		return value == null ? "" : value;
	}

	/** The currencies the chosen country is paid in. */
	public final ArrayList<String> currencies() {
		final Country chosen = country.getValue();
		// Builds a new list from the currencies the country returns for its own code; an empty
		// list when no country is chosen.
		return chosen == null ? new ArrayList<>() : new ArrayList<>(chosen.getCurrencies().getCurrencies(chosen.getCountryCode()));
	}

	/**
	 * The name, the bank's country, currency, SWIFT code and account, and the recipient: its kind,
	 * a gender and both names for a person or a name for a business, and its country, city and
	 * address.
	 */
	public static boolean isFormValid(final BeneficiaryEditController owner) {
		// Every recipient kind other than INDIVIDUAL takes the business branch below.
		final boolean person = owner.recipientType.getValue() == RecipientType.INDIVIDUAL;
		// Example: a BUSINESS recipient with a business name passes without gender or names; an
		// INDIVIDUAL needs a gender and both names, and its business name is ignored. The
		// references and email are never checked.
		return owner.country.getValue() != null && owner.currency.getValue() != null && owner.recipientType.getValue() != null
				&& owner.addressCountry.getValue() != null && given(owner.name) && given(owner.swiftCode) && given(owner.accountNumber)
				&& given(owner.city) && given(owner.address)
				&& (person ? owner.gender.getValue() != null && given(owner.firstName) && given(owner.lastName) : given(owner.businessName));
	}

	private static boolean given(final PersistentValue<TextValue> value) {
		// A field counts as given when TransferInput.text returns non-null for its value.
		return TransferInput.text(value.getValue()) != null;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// The editing flag picks the resource path, and with it the screen's texts.
		final PaymentFormView page = new PaymentFormView(factory.withPath(editing ? "international_beneficiaries.edit"
				: "international_beneficiaries.add_international"), this);
		// The countries load while the form shows (a failed load ends the screen).
		page.column.addViewFrom(new CountriesView(new CountriesBinding(), page.context, this, new VerticalLayoutBuilder(page.context))).width = -1;
		page.addField("name", name, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		page.addValue("country", countryText);
		// In a change the currency shows read-only, the SWIFT code and account are plain rows from
		// details, and there are no buttons to change the bank's country or currency.
		if (editing) {
			// The bank of a beneficiary stays as it is.
			page.addValue("currency", currencyText);
			page.addRow("swift", details.getSwiftCode());
			page.addRow("account_number", details.getAccountNumber());
		} else {
			page.addButton("choose_country", v -> chooseCountry("choose_country", country));
			page.addValue("currency", currencyText);
			page.addButton("choose_currency", v -> {
				// Without a country, currencies() would offer an empty list, so an alert asks for
				// the country first.
				if (country.getValue() == null) {
					TransferInput.alert(getContext(), "international_beneficiaries.country_required");
					return;
				}
				// Each currencies() call builds a fresh list from the country chosen at the moment
				// of the tap.
				new ListChoiceController<>(getContext(), "international_beneficiaries.choose_currency", currencies(), currencies(), currency).show();
			});
			page.addField("swift", swiftCode, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			page.addField("account_number", accountNumber, InputType.TYPE_CLASS_TEXT);
		}
		page.addText("recipient");
		page.addValue("recipient_type", typeText);
		page.addButton("choose_recipient_type", v -> {
			ListChoiceController.of(getContext(), "international_beneficiaries.choose_recipient_type", Arrays.asList(RecipientType.values()), type -> type.toLocalizedString(page.context), recipientType).show();
		});
		// A person's gender and names, or a business's name, as the recipient is.
		final ViewGroup column = (ViewGroup) page.column.view;
		// Child counts taken around the added rows: indices personFrom to personTo hold the gender
		// and name rows, and personTo to businessTo hold the business name. This relies on each
		// add call appending to this column.
		final int personFrom = column.getChildCount();
		page.addValue("gender", genderText);
		page.addButton("choose_gender", v -> {
			ListChoiceController.of(getContext(), "international_beneficiaries.choose_gender", Arrays.asList(Gender.values()), each -> each.toLocalizedString(getContext().resource), gender).show();
		});
		page.addField("first_name", firstName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		page.addField("last_name", lastName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		final int personTo = column.getChildCount();
		page.addField("business_name", businessName, InputType.TYPE_CLASS_TEXT);
		final int businessTo = column.getChildCount();
		page.binding.new ValueCallback<RecipientType>(recipientType) {
			@Override
			public void onChanged(final EventValue<RecipientType> chosen) {
				final RecipientType type = chosen.getValue();
				typeText.setValue(type == null ? "" : type.toLocalizedString(page.context));
				for (int i = personFrom; i < businessTo; i++) {
					// Example: INDIVIDUAL shows the person range and hides the business row;
					// BUSINESS does the reverse; null hides both. Hidden fields keep their text.
					final boolean shown = i < personTo ? type == RecipientType.INDIVIDUAL : type == RecipientType.BUSINESS;
					column.getChildAt(i).setVisibility(shown ? View.VISIBLE : View.GONE);
				}
			}
		};
		page.addValue("address_country", addressCountryText);
		page.addButton("choose_address_country", v -> chooseCountry("choose_address_country", addressCountry));
		page.addField("city", city, InputType.TYPE_CLASS_TEXT);
		page.addField("physical_address", address, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		page.addField("your_reference", descriptionMe, InputType.TYPE_CLASS_TEXT);
		page.addField("their_reference", descriptionBeneficiary, InputType.TYPE_CLASS_TEXT);
		page.addField("notification.email", email, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// Continue is enabled only through formValid; validate dereferences country and
		// addressCountry and so depends on being reached only while the form is valid.
		final LocalizedTextView next = page.addButton("continue", v -> validate());
		next.bindEnabled(formValid);
		return page;
	}

	/** Picks one of the countries loaded into the value. */
	private void chooseCountry(final String titleKey, final PersistentValue<Country> target) {
		// Before the countries load, the tap does nothing.
		if (countries.getValue() == null) {
			return;
		}
		ListChoiceController.of(getContext(), "international_beneficiaries." + titleKey, countries.getValue(), Country::getCountryName, target).show();
	}

	/**
	 * Sends what was typed to the gateway: a new beneficiary for validation, a change to get its
	 * one-time PIN. The answer opens the confirmation.
	 */
	public final void validate() {
		final boolean person = recipientType.getValue() == RecipientType.INDIVIDUAL;
		if (!editing) {
			((AddInternationalBeneficiaryRequest) beneficiary).invalidate();
			beneficiary.setBank(TransferInput.text(name.getValue()), country.getValue().getCountryCode(), currency.getValue(),
					TransferInput.text(swiftCode.getValue()), TransferInput.text(accountNumber.getValue()));
		} else {
			// A change sends the bank's country, currency, SWIFT code and account exactly as
			// loaded; only the name comes from the form.
			beneficiary.setBank(TransferInput.text(name.getValue()), details.getToBankCountry(), details.getCurrencySymbol(),
					details.getSwiftCode(), details.getAccountNumber());
		}
		// In both routes this is the Country chosen for the bank.
		beneficiary.setSelectedCountry(country.getValue());
		// Fields of the other recipient kind are sent as null, so text left in hidden rows is not
		// sent.
		beneficiary.setRecipient(new Recipient(recipientType.getValue(), person ? gender.getValue() : null,
				person ? TransferInput.text(firstName.getValue()) : null, person ? TransferInput.text(lastName.getValue()) : null,
				person ? null : TransferInput.text(businessName.getValue()), addressCountry.getValue().getCountryCode(),
				TransferInput.text(city.getValue()), TransferInput.text(address.getValue())));
		beneficiary.setDescriptions(TransferInput.text(descriptionMe.getValue()), TransferInput.text(descriptionBeneficiary.getValue()),
				TransferInput.text(email.getValue()), null);
		// The verification id and one-time PIN are cleared before each send so that nothing from
		// an earlier attempt goes with this one.
		beneficiary.setVerificationId(null);
		beneficiary.clearOtp();
		if (!editing) {
			// A refusal is shown on the form (the default of a load observer).
			new VerificationCallback(this, children, getContext().primaryCookieStore.execute(beneficiary));
			return;
		}
		// Change route: the loading state lasts until the answer, and unbind in both handlers
		// stops any further answers.
		setLoading(true);
		children.new LoadObserver<OtpResponse>(getContext().primaryCookieStore.execute(beneficiary)) {
			@Override
			public void onSuccess(final OtpResponse response) {
				unbind();
				setLoading(false);
				// The verification id is kept only when the answer says a PIN is required; a false
				// or missing flag leaves it null.
				beneficiary.setVerificationId(Boolean.TRUE.equals(response.getOtpRequired()) ? response.getVerificationId() : null);
				// The confirmation sends the request carrying this id, and ConfirmationListener
				// gets the outcome.
				new VerifyBeneficiaryRequest(getContext(), beneficiary).send(new ConfirmationListener(BeneficiaryEditController.this));
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				setLoading(false);
				// The error goes to the session's handler and the form stays open for another try.
				getContext().getHandler().showError(error);
			}
		};
	}

	/** The part of the form that loads the countries. */
	public final class CountriesBinding implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Gives the countries view access to this controller and its countries value.
		 */
		public final BeneficiaryEditController owner = BeneficiaryEditController.this;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		// The analytics screen follows the editing flag, like the resource path.
		return editing ? AnalyticsTracker.Screen.EDIT_INTERNATIONAL_BENEFICIARY : AnalyticsTracker.Screen.ADD_INTERNATIONAL_BENEFICIARY;
	}
}

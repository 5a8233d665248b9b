package app.beneficiaries;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.observable.StringValue;
import app.service.BankingRequests;

import beneficiary.AddDomesticBeneficiaryRequest;
import beneficiary.DomesticBeneficiaryRequest;
import beneficiary.UpdateDomesticBeneficiaryRequest;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryBanks;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.ArrayList;

import payment.request.BanksRequest;
import payment.request.BanksResponse;

/**
 * Adds a local beneficiary, or changes one (details with an id): its name, bank and branch (from
 * the gateway's banks, kept six hours), account number, the reference on each statement and who
 * is told of payments. Continue sends it to the gateway for validation, which may send a
 * one-time PIN; the confirmation ({@link BeneficiaryConfirmController}) then saves it. The screen
 * ends with the beneficiary saved.
 */
public final class BeneficiaryCreateController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** What is added or changed; for a change it holds the beneficiary's id. */
	public final BeneficiaryDetails beneficiary = new BeneficiaryDetails();
	public final boolean editing;
	public final Object resources;

	/** The country of the banks. */
	public final String countryCode;
	public final StringValue country = new StringValue(0);

	public final PersistentValue<BanksResponse> banks = new PersistentValue<>();
	public final PersistentValue<Bank> bank = new PersistentValue<>();
	public final PersistentValue<Branch> branch = new PersistentValue<>();
	public final PersistentValue<TextValue> name = new PersistentValue<>();
	public final PersistentValue<TextValue> accountNumber = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionMe = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionBeneficiary = new PersistentValue<>();
	public final PersistentValue<TextValue> phone = new PersistentValue<>();
	public final PersistentValue<TextValue> email = new PersistentValue<>();
	public final ObservableValue<String> bankText = new ObservableValue<>("");
	public final ObservableValue<String> branchText = new ObservableValue<>("");

	/** The screens open below this one when it opened. */
	public final int depth;

	/** All that is needed is filled in: Continue is enabled. */
	public final BooleanValue formValid = new BooleanValue(false);

	public BeneficiaryCreateController(final SessionController session, final BeneficiaryDetails details, final Object resources) {
		super(session);
		this.resources = resources;
		// close() goes back until the stack is this size again, which closes every screen of the
		// flow.
		this.depth = session.getHandler().controllerStack.size();
		// Details without an id only fill in a new beneficiary; only an id makes this a change.
		this.editing = details != null && details.getId() != null;
		this.countryCode = session.getClientInfo().getCountryCode();
		if (details != null) {
			beneficiary.setValues(details);
			// A null detail starts its field as "" rather than null. Without details the fields
			// stay unset.
			name.setValue(new BufferValue(text(details.getName())));
			accountNumber.setValue(new BufferValue(text(details.getAccountNumber())));
			descriptionMe.setValue(new BufferValue(text(details.getDescriptionMe())));
			descriptionBeneficiary.setValue(new BufferValue(text(details.getDescriptionBeneficiary())));
			phone.setValue(new BufferValue(text(details.getPhoneNotification())));
			email.setValue(new BufferValue(text(details.getEmailNotification())));
		}
		// Subscribed before the country is set, so the value set next can reach it.
		new CountryCodeCallback(this, children, country);
		country.setValue(countryCode);
		// Kept for 21600000 ms, which is 6 h, in the DATA cache group.
		children.new LoadObserver<BanksResponse>(session.primaryCookieStore.cacheEntry(new BanksRequest(uuid), 21600000L,
				new Object[]{BankingRequests.CacheGroup.DATA})) {
			@Override
			public void onSuccess(final BanksResponse response) {
				banks.setValue(response);
				// The bank and branch of the beneficiary changed.
				for (final Bank candidate : allBanks()) {
					if (candidate.getCode().equals(beneficiary.getBankCode())) {
						bank.setValue(candidate);
						for (final Branch place : candidate.getBranches()) {
							if (place.getCode().equals(beneficiary.getToBrancheCode())) {
								// The branch is set after the bank, because setting the bank runs
								// the bank subscription below, which may reset the branch.
								branch.setValue(place);
							}
						}
					}
				}
			}
		};
		children.new Subscription<Bank>(bank) {
			@Override
			public void onChanged(final EventValue<Bank> chosen) {
				bankText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName());
				// A branch belongs to its bank; a bank with one branch has it chosen.
				final Branch current = branch.getValue();
				// A branch of the new bank is kept. Otherwise the branch becomes the bank's only
				// branch when it has exactly one, else none.
				if (chosen.getValue() == null || current == null || !chosen.getValue().getBranches().contains(current)) {
					branch.setValue(chosen.getValue() != null && chosen.getValue().getBranches().size() == 1 ? chosen.getValue().getBranches().get(0) : null);
				}
			}
		};
		children.new Subscription<Branch>(branch) {
			@Override
			public void onChanged(final EventValue<Branch> chosen) {
				// Shown as "name (code)", e.g. a branch "Main" with code "123" reads "Main (123)".
				branchText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName() + " (" + chosen.getValue().getCode() + ")");
			}
		};
		// Validity is worked out again whenever any of the four required values changes.
		for (final PersistentValue value : new PersistentValue[]{bank, branch, name, accountNumber}) {
			new ProfileValidityListener(this, children, (EventValue) value);
		}
	}

	private static String text(final String value) {
		return value == null ? "" : value;
	}

	/** The banks of every country the gateway lists. */
	public final ArrayList<Bank> allBanks() {
		final ArrayList<Bank> all = new ArrayList<>();
		if (banks.getValue() != null) {
			// The banks of every country are put into one list.
			for (final CountryBanks country : banks.getValue()) {
				all.addAll(country.getBanks());
			}
		}
		return all;
	}

	/** The name, bank, branch and account number are given. */
	public static boolean isFormValid(final BeneficiaryCreateController owner) {
		// Only these four are required; the descriptions and notifications are optional.
		return owner.bank.getValue() != null && owner.branch.getValue() != null
				&& TransferInput.text(owner.name.getValue()) != null && TransferInput.text(owner.accountNumber.getValue()) != null;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath(editing ? "beneficiaries.edit" : "beneficiaries.add_local"), this);
		page.addField("name", name, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		page.addValue("bank", bankText);
		page.addButton("choose_bank", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final ArrayList<Bank> all = allBanks();
				// The pick is written straight into bank, so the branch rule above runs.
				ListChoiceController.of(getContext(), "payment.choose_bank", all, Bank::getName, bank).show();
			}
		});
		page.addValue("branch", branchText);
		page.addButton("choose_branch", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Branches are chosen from the chosen bank, so a bank must come first.
				if (bank.getValue() == null) {
					TransferInput.alert(getContext(), "payment.once_off.bank_required");
					return;
				}
				ListChoiceController.of(getContext(), "payment.choose_branch", bank.getValue().getBranches(), candidate -> candidate.getName() + " (" + candidate.getCode() + ")", branch).show();
			}
		});
		page.addField("account_number", accountNumber, InputType.TYPE_CLASS_NUMBER);
		page.addField("my.description", descriptionMe, InputType.TYPE_CLASS_TEXT);
		page.addField("beneficiary.description", descriptionBeneficiary, InputType.TYPE_CLASS_TEXT);
		page.addField("notification.phone", phone, InputType.TYPE_CLASS_PHONE);
		page.addField("notification.email", email, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		final LocalizedTextView next = page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		// Continue is enabled only while formValid is true, which lets validate() read bank and
		// branch without null checks.
		next.bindEnabled(formValid);
		return page;
	}

	/** Sends what was typed to the gateway for validation; its answer opens the confirmation. */
	public final void validate() {
		beneficiary.setRecipient(TransferInput.text(name.getValue()), bank.getValue().getCode(), bank.getValue().getName(),
				branch.getValue().getCode(), branch.getValue().getName(), TransferInput.text(accountNumber.getValue()));
		beneficiary.setDescriptionMe(TransferInput.text(descriptionMe.getValue()));
		beneficiary.setDescriptionBeneficiary(TransferInput.text(descriptionBeneficiary.getValue()));
		beneficiary.setNotifications(TransferInput.text(phone.getValue()), TransferInput.text(email.getValue()));
		// A new beneficiary is validated first; a change is sent once, with its PIN when asked.
		final DomesticBeneficiaryRequest request = editing ? new UpdateDomesticBeneficiaryRequest(beneficiary, uuid)
				: new AddDomesticBeneficiaryRequest(beneficiary, uuid);
		// A change skips validation and goes to the confirmation with no answer; the confirmation
		// sends it.
		if (editing) {
			final BeneficiaryConfirmController confirm = new BeneficiaryConfirmController(getContext(), this, request, null);
			confirm.navigate(confirm, 0);
			return;
		}
		setLoading(true);
		children.new LoadObserver<OtpResponse>(getContext().primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final OtpResponse response) {
				// Unbound at once, so a repeated result cannot open a second confirmation.
				unbind();
				setLoading(false);
				final BeneficiaryConfirmController confirm = new BeneficiaryConfirmController(getContext(), BeneficiaryCreateController.this, request, response);
				confirm.navigate(confirm, 0);
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				setLoading(false);
				getContext().getHandler().showError(error);
			}
		};
	}

	/** The beneficiary was saved: the lists load again. */
	public final void saved() {
		// Only the BENEFICIARIES cache group is dropped; the cached banks stay.
		getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BENEFICIARIES);
	}

	/**
	 * The flow is done: its screens close, back to the one it was opened from, and the screen ends
	 * with the beneficiary added (TRUE for a change).
	 */
	public final void close() {
		// Goes back to the depth recorded when this screen was made.
		while (getContext().getHandler().controllerStack.size() > depth) {
			getContext().getHandler().goBack();
		}
		// TRUE for a change; a new beneficiary gives its details.
		setResult(editing ? Boolean.TRUE : beneficiary);
	}

	/** The same as {@link #isDemoMode()} of the session. */
	public final boolean isDemoMode() {
		return getContext().isDemoMode();
	}

	/** The part of the form with the beneficiary's personal details. */
	public final class ProfileSection implements Serializable {
		private static final long serialVersionUID = 1L;

		public final BeneficiaryCreateController owner = BeneficiaryCreateController.this;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		// The analytics screen follows the mode: editing or adding.
		return editing ? AnalyticsTracker.Screen.EDIT_BENEFICIARY : AnalyticsTracker.Screen.ADD_BENEFICIARY;
	}
}

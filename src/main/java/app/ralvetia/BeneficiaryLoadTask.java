/*
 * Runs the form for one saved mobile number, either new or edited. The constructor fills the name
 * and number from the edited entry. A reference-data load then fills items with the cellular
 * providers and picks the entry's provider, and a subscription copies the chosen provider's name
 * into providerText. save checks the fields and sends a validate request for a new number or an
 * update for an edited one. send then either asks for confirmation or clears the beneficiaries
 * cache, closes the task and sets TRUE.
 */
package app.ralvetia;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.service.BankingRequests;
import app.solrolio.PrepaidPaymentsList;
import app.ws.ralvetia.BeneficiaryInfo;
import app.ws.ralvetia.PrepaidRequest;
import app.ws.ralvetia.UpdateBeneficiaryRequest;
import app.ws.ralvetia.ValidateBeneficiaryRequest;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.PrepaidPurchaseController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProviderList;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ServiceCategory;
import com.evnorix.zendroid.views.Selectable;


import ui.controllers.AlertController;

/**
 * Adding or changing one of the client's saved mobile numbers: its name, the number and the
 * network (a provider of airtime and data). A new number is first validated with the gateway,
 * which answers whom the number is registered to; once the user confirms, it is saved. The screen
 * ends with TRUE when the number was saved.
 */
public final class BeneficiaryLoadTask extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The number changed; null when one is added. */
	public final CellularAccount selectedItem;

	/**
	 * Null until the reference data arrives; the provider button does nothing until then.
	 */
	public final PersistentValue<ProviderList> items = new PersistentValue<>();
	public final PersistentValue<TextValue> name = new PersistentValue<>();
	public final PersistentValue<TextValue> number = new PersistentValue<>();
	public final PersistentValue<Provider> provider = new PersistentValue<>();
	public final ObservableValue<String> providerText = new ObservableValue<>("");

	public BeneficiaryLoadTask(final SessionController session, final CellularAccount item) {
		super(session);
		this.selectedItem = item;
		if (item != null) {
			name.setValue(new BufferValue(item.getName()));
			number.setValue(new BufferValue(item.getMobileNumber()));
		}
		children.new LoadObserver<PrepaidPaymentsList>(session.primaryCookieStore.getReferenceData(uuid)) {
			@Override
			public void onSuccess(final PrepaidPaymentsList categories) {
				final ServiceCategory category = categories.getCategory(ProductType.CELLULAR);
				// A missing cellular category or a null provider list gives an empty list, so
				// items is still set and the choice offers no providers.
				final ProviderList providers = category == null || category.getProviders() == null ? new ProviderList() : category.getProviders();
				items.setValue(providers);
				for (final Provider candidate : providers) {
					// There is no break, so if several providers share the entry's code, the last
					// one wins; a new number (selectedItem null) picks none.
					if (selectedItem != null && candidate.getCode().equals(selectedItem.getServiceProviderCode())) {
						provider.setValue(candidate);
					}
				}
			}
		};
		children.new Subscription<Provider>(provider) {
			@Override
			public void onChanged(final EventValue<Provider> chosen) {
				// A cleared provider shows as an empty text.
				providerText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName());
			}
		};
	}

	public final boolean isAdd() {
		return selectedItem == null;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath(isAdd() ? "mobile_beneficiary.add" : "mobile_beneficiary.edit"), this);
		page.addField("name", name, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		page.addField("mobile_number", number, InputType.TYPE_CLASS_PHONE);
		page.addValue("provider", providerText);
		page.addButton("choose_provider", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (items.getValue() != null) {
					ListChoiceController.of(getContext(), "mobile_beneficiary.choose_provider", items.getValue(), Provider::getName, provider).show();
				}
			}
		});
		page.addButton("save", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				save();
			}
		});
		return page;
	}

	/** Checks the form, then sends the number to the gateway. */
	public final void save() {
		final String givenName = TransferInput.text(name.getValue());
		final String givenNumber = TransferInput.text(number.getValue());
		// Checks run in order and only the first problem is shown: with both the name and the
		// provider missing, only name_required is reported.
		final String problem = givenName == null ? "name_required"
				: givenNumber == null ? "mobile_number_required"
				: provider.getValue() == null ? "provider_required"
				: null;
		if (problem != null) {
			PrepaidPurchaseController.alert(getContext(), "mobile_beneficiary.form." + problem);
			return;
		}
		final Provider network = provider.getValue();
		final CellularAccount values = new CellularAccount(uuid) {
			{
				// An added number has no id or country prefix of its own; an edit keeps those of
				// the entry.
				id = selectedItem == null ? null : selectedItem.getId();
				name = givenName;
				// Spaces are removed before sending, so "12 34 56" goes as "123456"; the name is
				// sent as given.
				mobileNumber = givenNumber.replace(" ", "");
				prefixCountryCode = selectedItem == null ? null : selectedItem.getPrefixCountryCode();
				serviceProviderCode = network.getCode();
				serviceProviderName = network.getName();
			}
		};
		// A new number is validated first; an edit goes straight to the update.
		final PrepaidRequest request = isAdd() ? new ValidateBeneficiaryRequest(uuid) : new UpdateBeneficiaryRequest(uuid, values);
		request.setValues(values);
		send(request);
	}

	private void send(final PrepaidRequest request) {
		getContext().getHandler().setLoading(true);
		children.new LoadObserver<BeneficiaryInfo>(getContext().primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final BeneficiaryInfo response) {
				// This observer unbinds after its answer, before any later send makes a new one.
				unbind();
				getContext().getHandler().setLoading(false);
				// A validate request not yet marked valid goes to confirmation; once confirm has
				// called setValid and resent it, this test fails and the number is treated as
				// saved.
				if (request instanceof ValidateBeneficiaryRequest && !((ValidateBeneficiaryRequest) request).isValid()) {
					confirm((ValidateBeneficiaryRequest) request, response);
				} else {
					// The beneficiaries cache is cleared so the list reloads with the change, and
					// TRUE is set as the task's result.
					getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.MOBILE_BENEFICIARIES);
					getContext().getHandler().close(BeneficiaryLoadTask.this);
					setResult(Boolean.TRUE);
				}
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				// Loading is turned off on both paths, so a failed request does not leave the
				// loading state on.
				getContext().getHandler().setLoading(false);
				getContext().getHandler().showError(error);
			}
		};
	}

	/** Shows whom the validated number is registered to; a yes saves it. */
	private void confirm(final ValidateBeneficiaryRequest request, final BeneficiaryInfo response) {
		final AlertController alert = AlertController.createWithButtons(getContext(), "general.yes", "general.no");
		alert.setTitleAndButtons("mobile_beneficiary.add.confirm_title");
		alert.setDetailAndActions("mobile_beneficiary.add.confirm_question", response.getAccountHolderInformation());
		children.new Subscription<Integer>(alert.result) {
			@Override
			public void onChanged(final EventValue<Integer> answer) {
				// Only answer 2 marks the request valid and resends it; answer 1 leaves the
				// subscription bound, and any other non-null answer unbinds it without sending.
				if (answer.getValue() != null && answer.getValue() == 2) {
					unbind();
					request.setValid();
					send(request);
				} else if (answer.getValue() != null && answer.getValue() != 1) {
					unbind();
				}
			}
		};
		getContext().getHandler().present(alert);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return isAdd() ? AnalyticsTracker.Screen.ADD_PREPAID : AnalyticsTracker.Screen.EDIT_PREPAID;
	}
}

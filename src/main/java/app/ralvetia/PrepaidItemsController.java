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

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.PrepaidPurchaseController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProviderList;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ServiceCategory;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterRequest;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterResponse;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.MeterValidationRequest;
import com.evnorix.zendroid.views.Selectable;


import ui.controllers.AlertController;

/**
 * Adding or changing one of the client's meters: its name, its number (given when it is added)
 * and its supplier, one of the gateway's providers of the kind ({@link #getProductType}). A new
 * meter is first validated with the gateway, which answers whom the meter is registered to; once
 * the user confirms, it is saved. The screen ends with TRUE when the meter was saved.
 *
 * @param <ITEM> the meter
 */
public abstract class PrepaidItemsController<ITEM extends PrepaidAccount> extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The meter changed; null when one is added. */
	public final PrepaidAccount selectedItem;
	public final boolean isAdd;

	/** The providers of the kind. */
	public final PersistentValue<ProviderList> items = new PersistentValue<>();
	public final PersistentValue<TextValue> name = new PersistentValue<>();
	public final PersistentValue<TextValue> number = new PersistentValue<>();
	public final PersistentValue<Provider> provider = new PersistentValue<>();
	public final ObservableValue<String> providerText = new ObservableValue<>("");

	public PrepaidItemsController(final SessionController session, final ITEM item, final boolean isAdd) {
		super(session);
		this.selectedItem = item;
		// A form made without a meter adds one, whichever constructor made it.
		this.isAdd = item == null;
		if (item != null) {
			name.setValue(new BufferValue(item.getName()));
			number.setValue(new BufferValue(item.getNumber()));
		}
		children.new LoadObserver<PrepaidPaymentsList>(session.primaryCookieStore.getReferenceData(uuid)) {
			@Override
			public void onSuccess(final PrepaidPaymentsList categories) {
				final ServiceCategory category = categories.getCategory(getProductType());
				final ProviderList providers = category == null || category.getProviders() == null ? new ProviderList() : category.getProviders();
				items.setValue(providers);
				// The meter's own supplier, or the only one there is, is chosen.
				for (final Provider candidate : providers) {
					if (selectedItem != null && candidate.getCode().equals(selectedItem.getServiceProviderCode()) || providers.size() == 1) {
						provider.setValue(candidate);
					}
				}
			}
		};
		children.new Subscription<Provider>(provider) {
			@Override
			public void onChanged(final EventValue<Provider> chosen) {
				providerText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName());
			}
		};
	}

	/** The request that validates a new meter or saves a changed one. */
	public abstract MeterRequest createRequest();

	/** The kind of meter: electricity or water. */
	public abstract ProductType getProductType();

	/** The path of the screens' texts, e.g. water_meters. */
	public abstract String getMeterListKey();

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath(getMeterListKey() + (isAdd ? ".add" : ".edit")), this);
		page.addField("name", name, InputType.TYPE_CLASS_TEXT);
		if (isAdd) {
			page.addField("number", number, InputType.TYPE_CLASS_NUMBER);
		} else {
			page.addRow("number", selectedItem.getNumber());
		}
		page.addValue("supplier", providerText);
		page.addButton("choose_supplier", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (items.getValue() != null) {
					ListChoiceController.of(getContext(), getMeterListKey() + ".choose_supplier", items.getValue(), Provider::getName, provider).show();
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

	/** Checks the form, then sends the meter to the gateway. */
	public final void save() {
		final String meterName = TransferInput.text(name.getValue());
		final String meterNumber = isAdd ? TransferInput.text(number.getValue()) : selectedItem.getNumber();
		final String problem = meterName == null ? "name_required"
				: meterNumber == null ? "number_required"
				: provider.getValue() == null ? "supplier_required"
				: null;
		if (problem != null) {
			PrepaidPurchaseController.alert(getContext(), getMeterListKey() + ".form." + problem);
			return;
		}
		final Provider supplier = provider.getValue();
		final MeterRequest request = createRequest();
		request.setValues(new PrepaidAccount() {
			{
				id = selectedItem == null ? null : selectedItem.getId();
				name = meterName;
				number = meterNumber;
				serviceProviderCode = supplier.getCode();
				serviceProviderName = supplier.getName();
			}
		});
		send(request);
	}

	private void send(final MeterRequest request) {
		getContext().getHandler().setLoading(true);
		children.new LoadObserver<MeterResponse>(getContext().primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final MeterResponse response) {
				unbind();
				getContext().getHandler().setLoading(false);
				if (request instanceof MeterValidationRequest && !((MeterValidationRequest) request).isValid()) {
					confirm((MeterValidationRequest) request, response);
				} else {
					getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.RALVETIA_METERS);
					getContext().getHandler().close(PrepaidItemsController.this);
					setResult(Boolean.TRUE);
				}
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				getContext().getHandler().setLoading(false);
				getContext().getHandler().showError(error);
			}
		};
	}

	/** Shows whom the validated meter is registered to; a yes saves it. */
	private void confirm(final MeterValidationRequest request, final MeterResponse response) {
		final AlertController alert = AlertController.createWithButtons(getContext(), "general.yes", "general.no");
		alert.setTitleAndButtons(getMeterListKey() + ".add.confirm_title");
		alert.setDetailAndActions(getMeterListKey() + ".add.confirm_question", response.getAccountHolderInformation());
		children.new Subscription<Integer>(alert.result) {
			@Override
			public void onChanged(final EventValue<Integer> answer) {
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
		return isAdd ? AnalyticsTracker.Screen.ADD_PREPAID : AnalyticsTracker.Screen.EDIT_PREPAID;
	}
}

/*
 * Collects a prepaid purchase (airtime or data for a number, or electricity or water for a saved
 * meter) and turns it into a request for the gateway to validate. The constructor presets the kind
 * and the number or meter from the target. It then starts four loads (accounts, providers,
 * electricity meters, water meters) and a chain of subscriptions: kind clears an unfitting
 * provider or meter, provider picks or clears its product, product clears the denomination,
 * denomination fills the amount, and meter picks its provider. createView hides the number or
 * meter rows by kind and opens the choice dialogs. validate checks the inputs in order and passes
 * a PrepaidPaymentRequest to VoucherTransferController.validate.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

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
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Denomination;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ElectricityAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ServiceCategory;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ServiceProvider;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.WaterAccount;
import com.evnorix.nedbank.roa.ws.model.transfer.prepaid.PrepaidType;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.ElectricityMeterList;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.WaterMeterList;
import com.evnorix.zendroid.views.Selectable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import payment.request.PrepaidPaymentRequest;

import ui.controllers.AlertController;

/**
 * Buying prepaid: airtime or data for a mobile number, or electricity or water for one of the
 * client's saved meters. The kinds, their providers, the providers' products and the products'
 * amounts come from the gateway's service providers; the meters are the client's saved ones.
 * Continue validates the purchase with the gateway and opens its confirmation
 * ({@link VoucherTransferController}).
 */
public class PrepaidPurchaseController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The account the purchase is paid from, when the flow starts from it. */
	public final Account account;

	/**
	 * Only accounts that support the RALVETIA_SOURCE operation, filled by the banking summary
	 * load. Until then it is null, and choose_from does nothing.
	 */
	public final PersistentValue<AccountList> accountList = new PersistentValue<>();
	/**
	 * The gateway's kinds with their providers. providers() returns an empty list until this has
	 * come, so no provider can be chosen before it arrives.
	 */
	public final PersistentValue<PrepaidPaymentsList> productCategories = new PersistentValue<>();
	/**
	 * The saved electricity meters. The saved water meters are kept separately, and meters() picks
	 * between the two lists by kind.
	 */
	public final PersistentValue<ElectricityMeterList> meters = new PersistentValue<>();
	public final PersistentValue<WaterMeterList> waterMeters = new PersistentValue<>();

	/**
	 * Set by the kind buttons or preset from the target. Every dependent choice below is checked
	 * against it.
	 */
	public final PersistentValue<ProductType> category = new PersistentValue<>();
	public final PersistentValue<Account> fromAccount = new PersistentValue<>();
	public final PersistentValue<Provider> provider = new PersistentValue<>();
	public final PersistentValue<Product> product = new PersistentValue<>();
	public final PersistentValue<Denomination> denomination = new PersistentValue<>();
	/**
	 * Electricity or water according to its subtype: a WaterAccount is water and anything else is
	 * treated as electricity.
	 */
	public final PersistentValue<PrepaidAccount> meter = new PersistentValue<>();
	public final PersistentValue<TextValue> mobileNumber = new PersistentValue<>();
	public final PersistentValue<TextValue> amount = new PersistentValue<>();
	public final PersistentValue<TextValue> descriptionMe = new PersistentValue<>();

	/**
	 * Shown by addValue and written only by the subscriptions. They start empty so the page shows
	 * blanks.
	 */
	public final ObservableValue<String> categoryText = new ObservableValue<>("");
	public final ObservableValue<String> fromText = new ObservableValue<>("");
	public final ObservableValue<String> providerText = new ObservableValue<>("");
	public final ObservableValue<String> productText = new ObservableValue<>("");
	public final ObservableValue<String> meterText = new ObservableValue<>("");

	/** A saved number or meter the purchase is for ("buy now"), chosen once the lists have come. */
	public final ServiceProvider target;

	public PrepaidPurchaseController(final SessionController session, final Account account) {
		this(session, account, null);
	}

	public PrepaidPurchaseController(final SessionController session, final Account account, final ServiceProvider target) {
		super(session);
		this.account = account;
		this.target = target;
		// A saved number presets the cellular kind and the number. A saved meter presets its kind
		// by subtype and the meter. A null target, or any other kind of target, presets nothing.
		// The provider waits for the reference data.
		if (target instanceof CellularAccount) {
			category.setValue(ProductType.CELLULAR);
			mobileNumber.setValue(new BufferValue(((CellularAccount) target).getMobileNumber()));
		} else if (target instanceof ElectricityAccount || target instanceof WaterAccount) {
			category.setValue(target instanceof WaterAccount ? ProductType.WATER : ProductType.ELECTRICITY);
			meter.setValue((PrepaidAccount) target);
		}
		fromAccount.setValue(account);
		children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
			@Override
			public void onSuccess(final AccountGroupsResponse response) {
				// Prepaid is bought from the accounts that allow it.
				final AccountList accounts = new AccountList();
				// An account that does not support the operation is left out even when it is the
				// flow's account, so it can be replaced by accountOrFirst.
				for (final Account candidate : response.getAccountGroups().getAllAccounts()) {
					if (candidate.supportsOperation(AccountOperation.RALVETIA_SOURCE)) {
						accounts.add(candidate);
					}
				}
				accountList.setValue(accounts);
				fromAccount.setValue(TransferInput.accountOrFirst(accounts, account));
			}
		};
		children.new LoadObserver<PrepaidPaymentsList>(session.primaryCookieStore.getReferenceData(uuid)) {
			@Override
			public void onSuccess(final PrepaidPaymentsList categories) {
				// The list is stored before the providers are searched, because providers() reads
				// it.
				productCategories.setValue(categories);
				// The provider of a saved number or meter is chosen for it.
				final String code = target instanceof CellularAccount ? ((CellularAccount) target).getServiceProviderCode()
						: target instanceof PrepaidAccount ? ((PrepaidAccount) target).getServiceProviderCode() : null;
				if (code != null && category.getValue() != null) {
					for (final Provider candidate : providers(category.getValue())) {
						// The loop does not stop at a match, so if two providers share the code
						// the last one is chosen.
						if (code.equals(candidate.getCode())) {
							provider.setValue(candidate);
						}
					}
				}
			}
		};
		// The load results are typed: electricity meters come from getPrepaidMeter and water
		// meters from getPrepaidMeterStatus.
		children.new LoadObserver<ElectricityMeterList>(session.primaryCookieStore.getPrepaidMeter(uuid)) {
			@Override
			public void onSuccess(final ElectricityMeterList list) {
				meters.setValue(list);
			}
		};
		children.new LoadObserver<WaterMeterList>(session.primaryCookieStore.getPrepaidMeterStatus(uuid)) {
			@Override
			public void onSuccess(final WaterMeterList list) {
				waterMeters.setValue(list);
			}
		};
		children.new Subscription<Account>(fromAccount) {
			@Override
			public void onChanged(final EventValue<Account> from) {
				fromText.setValue(AccountFormController.describe(from.getValue()));
			}
		};
		children.new Subscription<ProductType>(category) {
			@Override
			public void onChanged(final EventValue<ProductType> chosen) {
				// The label key is built from the kind, e.g. WATER gives
				// "ralvetia.purchase.water".
				categoryText.setValue(chosen.getValue() == null ? "" : getContext().resource.getString("ralvetia.purchase." + key(chosen.getValue())));
				// A provider belongs to its kind, a meter to electricity or water.
				if (provider.getValue() != null && !providers(chosen.getValue()).contains(provider.getValue())) {
					provider.setValue(null);
				}
				// Worked case: choosing WATER with an electricity meter compares true with false,
				// so the meter is cleared. Choosing ELECTRICITY with a water meter compares false
				// with true, which clears it as well.
				if (meter.getValue() != null && (chosen.getValue() == ProductType.WATER) != (meter.getValue() instanceof WaterAccount)) {
					meter.setValue(null);
				}
			}
		};
		children.new Subscription<Provider>(provider) {
			@Override
			public void onChanged(final EventValue<Provider> chosen) {
				providerText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName());
				final List<Product> products = chosen.getValue() == null ? null : chosen.getValue().getProducts();
				// A provider with a single product has it chosen.
				if (product.getValue() == null || products == null || !products.contains(product.getValue())) {
					product.setValue(products != null && products.size() == 1 ? products.get(0) : null);
				}
			}
		};
		children.new Subscription<Product>(product) {
			@Override
			public void onChanged(final EventValue<Product> chosen) {
				productText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getDescription());
				// Any product change drops the denomination chosen for the previous product. The
				// amount already typed stays in its field.
				denomination.setValue(null);
			}
		};
		children.new Subscription<Denomination>(denomination) {
			@Override
			public void onChanged(final EventValue<Denomination> chosen) {
				// A denomination's value is the amount; the own amount is typed.
				if (chosen.getValue() != null && !chosen.getValue().isOwnAmount()) {
					amount.setValue(new BufferValue(chosen.getValue().getValue().toPlainString()));
				}
			}
		};
		children.new Subscription<PrepaidAccount>(meter) {
			@Override
			public void onChanged(final EventValue<PrepaidAccount> chosen) {
				meterText.setValue(chosen.getValue() == null ? "" : chosen.getValue().getName() + " " + chosen.getValue().getNumber());
				// The meter's provider sells to it.
				if (chosen.getValue() != null && category.getValue() != null) {
					for (final Provider candidate : providers(category.getValue())) {
						if (candidate.getCode().equals(chosen.getValue().getServiceProviderCode())) {
							provider.setValue(candidate);
						}
					}
				}
			}
		};
	}

	/** An alert with the text of the key and an OK button. */
	public static void alert(final SessionController session, final String messageKey) {
		// The message key is the detail text, and the alert has a single OK action.
		final AlertController alert = AlertController.createWithType(session, "general.ok");
		alert.setDetailAndActions(messageKey);
		session.getHandler().present(alert);
	}

	/** The key of the kind's texts: cellular, electricity or water. */
	public static String key(final ProductType type) {
		// Locale.ROOT keeps the lower-casing independent of the device locale, e.g. ELECTRICITY
		// always gives "electricity".
		return type.name().toLowerCase(java.util.Locale.ROOT);
	}

	/** The gateway's providers of the kind; none before they have come. */
	public final List<Provider> providers(final ProductType type) {
		final PrepaidPaymentsList categories = productCategories.getValue();
		// A null kind, missing data, an unknown kind or a kind without providers all give a new
		// empty list. Otherwise the category's own list is returned.
		final ServiceCategory found = categories == null || type == null ? null : categories.getCategory(type);
		return found == null || found.getProviders() == null ? new ArrayList<Provider>() : found.getProviders();
	}

	/** The client's saved meters of the kind. */
	public final List<? extends PrepaidAccount> meters(final ProductType type) {
		// WATER reads the water list; any other kind, null included, reads the electricity list. A
		// list not yet loaded gives an empty one.
		final List<? extends PrepaidAccount> list = type == ProductType.WATER ? waterMeters.getValue() : meters.getValue();
		return list == null ? new ArrayList<PrepaidAccount>() : list;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// The page's keys, such as what, meter and continue, are read under the ralvetia.purchase
		// path.
		final PaymentFormView page = new PaymentFormView(factory.withPath("ralvetia.purchase"), this);
		// A kind button is added, in this fixed order, only when the client's info lists that
		// kind.
		for (final ProductType type : new ProductType[]{ProductType.CELLULAR, ProductType.ELECTRICITY, ProductType.WATER}) {
			if (getContext().getClientInfo2().getProductCategories().contains(type)) {
				page.addButton(key(type), new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						category.setValue(type);
					}
				});
			}
		}
		page.addValue("what", categoryText);
		page.addValue("from", fromText);
		page.addButton("choose_from", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final AccountList accounts = accountList.getValue();
				if (accounts != null) {
					ListChoiceController.ofAccounts(getContext(), "ralvetia.choose_from", accounts, fromAccount).show();
				}
			}
		});
		// The column's child count is taken before and after adding a group of rows, so each
		// group's views can be collected and hidden together.
		final ViewGroup column = (ViewGroup) page.column.view;
		// The mobile number is asked for airtime and data, the meter for electricity and water.
		int from = column.getChildCount();
		page.addField("mobile_number", mobileNumber, InputType.TYPE_CLASS_PHONE);
		final List<View> cellular = views(column, from);
		from = column.getChildCount();
		page.addValue("meter", meterText);
		page.addButton("choose_meter", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				chooseMeter();
			}
		});
		// The meter label, its value and the choose button form the metered group.
		final List<View> metered = views(column, from);
		page.addValue("provider", providerText);
		page.addButton("choose_provider", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (category.getValue() == null) {
					alert(getContext(), "ralvetia.purchase.category_required");
					return;
				}
				ListChoiceController.of(getContext(), "ralvetia.choose_provider", providers(category.getValue()), Provider::getName, provider).show();
			}
		});
		page.addValue("product", productText);
		page.addButton("choose_product", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (provider.getValue() == null) {
					alert(getContext(), "ralvetia.purchase.provider_required");
					return;
				}
				ListChoiceController.of(getContext(), "ralvetia.choose_product", provider.getValue().getProducts(), Product::getDescription, product).show();
			}
		});
		// The amount can be picked from the product's amounts or typed in the field below;
		// validate accepts either.
		page.addButton("choose_amount", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				chooseAmount();
			}
		});
		page.addField("amount", amount, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		page.addField("my.description", descriptionMe, InputType.TYPE_CLASS_TEXT);
		page.addButton("continue", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				validate();
			}
		});
		// This subscription is made in createView, so each page built adds its own. With no kind
		// chosen, both the number and the meter groups are hidden.
		children.new Subscription<ProductType>(category) {
			@Override
			public void onChanged(final EventValue<ProductType> chosen) {
				final boolean phone = chosen.getValue() == ProductType.CELLULAR;
				final boolean metered2 = chosen.getValue() == ProductType.ELECTRICITY || chosen.getValue() == ProductType.WATER;
				for (final View view : cellular) {
					view.setVisibility(phone ? View.VISIBLE : View.GONE);
				}
				for (final View view : metered) {
					view.setVisibility(metered2 ? View.VISIBLE : View.GONE);
				}
			}
		};
		return page;
	}

	/**
	 * Returns the children from the index to the end of the column, which are the views added
	 * since the count was taken.
	 */
	private static List<View> views(final ViewGroup column, final int from) {
		final List<View> views = new ArrayList<>();
		for (int i = from; i < column.getChildCount(); i++) {
			views.add(column.getChildAt(i));
		}
		return views;
	}

	/** The client's saved meters of the kind to choose from; with none, the user is told to add one. */
	public final void chooseMeter() {
		// Meters exist only for electricity and water, so for cellular or no kind the user is
		// asked to choose a kind.
		if (category.getValue() != ProductType.ELECTRICITY && category.getValue() != ProductType.WATER) {
			alert(getContext(), "ralvetia.purchase.category_required");
			return;
		}
		final ArrayList<PrepaidAccount> all = new ArrayList<PrepaidAccount>(meters(category.getValue()));
		if (all.isEmpty()) {
			alert(getContext(), "ralvetia.purchase.no_meter_registered");
			return;
		}
		// The label is the name and the number, the same text that meterText shows.
		ListChoiceController.of(getContext(), "ralvetia.choose_meter", all, candidate -> candidate.getName() + " " + candidate.getNumber(), meter).show();
	}

	/** The product's amounts, and the own amount where the product allows one. */
	public final void chooseAmount() {
		final Product chosen = product.getValue();
		if (chosen == null) {
			alert(getContext(), "ralvetia.purchase.product_required");
			return;
		}
		final ArrayList<Denomination> all = new ArrayList<>();
		// The product's amounts come first, then the own-amount entry, which is added only when
		// getOwnAmount is TRUE. A null flag counts as false.
		if (chosen.getDenominations() != null) {
			all.addAll(chosen.getDenominations());
		}
		if (Boolean.TRUE.equals(chosen.getOwnAmount())) {
			all.add(Denomination.createOwnAmount(getContext()));
		}
		// A product with no amounts that does not allow its own amount cannot be bought, so the
		// dialog is not shown.
		if (all.isEmpty()) {
			alert(getContext(), "ralvetia.purchase.no_denominations");
			return;
		}
		ListChoiceController.of(getContext(), "ralvetia.choose_amount", all, Denomination::getDescription, denomination).show();
	}

	/**
	 * The denomination of the product whose value is the amount; null for an own amount, which the
	 * product must allow.
	 */
	private Denomination denominationOf(final Product chosen, final BigDecimal sum) {
		if (chosen.getDenominations() != null) {
			for (final Denomination candidate : chosen.getDenominations()) {
				// compareTo ignores scale, so a typed "10.00" matches a denomination of 10, which
				// equals would not. The first match is returned.
				if (candidate.getValue() != null && candidate.getValue().compareTo(sum) == 0) {
					return candidate;
				}
			}
		}
		// Null when no amount matches, e.g. 15 against denominations of 10 and 20, which validate
		// allows only if the product takes its own amount.
		return null;
	}

	/** Checks what the form can, then asks the gateway to validate the purchase. */
	public final void validate() {
		final ProductType type = category.getValue();
		final Account from = fromAccount.getValue();
		final BigDecimal sum = TransferInput.amount(amount.getValue());
		final String number = TransferInput.text(mobileNumber.getValue());
		// A denomination is looked up only when both a product and a readable amount are present.
		final Denomination chosen = product.getValue() == null || sum == null ? null : denominationOf(product.getValue(), sum);
		// Only the first failing check is reported. Worked case: cellular with a number but no
		// provider gives provider_required, even if the amount is also missing. A meter is
		// required for every kind other than cellular.
		final String problem = type == null ? "ralvetia.purchase.category_required"
				: from == null ? "ralvetia.purchase.account_required"
				: type == ProductType.CELLULAR && number == null ? "ralvetia.purchase.mobile_number_required"
				: type != ProductType.CELLULAR && meter.getValue() == null ? "ralvetia.purchase.meter_required"
				: provider.getValue() == null ? "ralvetia.purchase.provider_required"
				: product.getValue() == null ? "ralvetia.purchase.product_required"
				: sum == null ? "ralvetia.purchase.amount_invalid"
				: chosen == null && !Boolean.TRUE.equals(product.getValue().getOwnAmount()) ? "ralvetia.purchase.choose_denomination"
				: null;
		if (problem != null) {
			alert(getContext(), problem);
			return;
		}
		final PrepaidPaymentRequest request = new PrepaidPaymentRequest(uuid);
		// PrepaidType must have a constant with the kind's name, or valueOf throws
		// IllegalArgumentException.
		request.setType(PrepaidType.valueOf(type.name()));
		request.setSourceAccountNumber(from.getAccountNumber());
		request.setCurrencySymbol(from.getCurrencySymbol());
		request.setAmount(sum);
		request.setServiceProviderCode(provider.getValue().getCode());
		request.setProductCode(product.getValue().getCode());
		// An own amount is sent with a null denomination code.
		request.setDenominationCode(chosen == null ? null : chosen.getCode());
		if (type == ProductType.CELLULAR) {
			request.setPhoneNumber(number);
		} else {
			// The checks above ensure that a kind other than cellular has a meter here.
			request.setMeterId(meter.getValue().getId());
		}
		request.setDescriptionMe(TransferInput.text(descriptionMe.getValue()));
		// The meter goes to the confirmation only for electricity and water; cellular passes null.
		VoucherTransferController.validate(this, request, from, type, type == ProductType.CELLULAR ? null : meter.getValue(),
				provider.getValue(), product.getValue());
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PURCHASE;
	}
}

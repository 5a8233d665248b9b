package app.activation;

import android.text.InputType;
import android.text.TextUtils;

import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.MappedValue;
import app.observable.PersistentValue;
import app.resources3.LocalizedItem;

import com.evnorix.nedbank.roa.controllers.OptionListController;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import products.ProductOption;
import products.ProductType;
import ui.controllers.ChildControllers;
import validation.ValidationException;

/**
 * Become a client, from the not-activated screen: what the person would like to apply for (the
 * "applyFor" list, {@link ApplyForController}), whom they bank for ({@link ProductOption}), their
 * district and their name, phone and email. Continue is enabled once all are given; it sends the
 * lead ({@link BecomeClientRequest}) and {@link ActivationResultHandler} opens
 * {@link BecomeClientController}. Texts under "become_client".
 */
public final class ActivationScreen extends SimpleController {
	private static final long serialVersionUID = -2275036511960262383L;

	/** The districts a lead may come from; texts "province.&lt;lower-case code&gt;". */
	public static final List<String> PROVINCES = Arrays.asList("BEREA", "BUTHA_BUTHE", "LERIBE", "MAFETENG", "MASERU",
			"MOHALES_HOEK", "MOKHOTLONG", "QACHAS_NEK", "QUTHING", "THABA_TSEKA");

	public final ProductForm productForm = new ProductForm();
	public final Input<ProductOption> optionInput = new Input<>();
	public final Input<Province> provinceInput = new Input<>();
	public final PersistentValue<TextValue> name = new PersistentValue<>();
	public final PersistentValue<TextValue> phone = new PersistentValue<>();
	public final PersistentValue<TextValue> email = new PersistentValue<>();

	/** TRUE while each choice is made and the name and the phone are given. */
	public final BooleanValue continueEnabled = new BooleanValue(false);

	/** Whether the choices are made, and whether the name and phone are typed. */
	public final BooleanValue chosen = new BooleanValue(false);
	public final BooleanValue typed = new BooleanValue(false);

	public ActivationScreen(final SessionController session) {
		super(session);
		new ToggleEnabledCallback(this, children, chosen);
		new ToggleVisibleCallback(this, children, typed);
		// Each choice recomputes chosen from all three, so the choices may be made in any order.
		for (final EventValue<?> choice : Arrays.<EventValue<?>>asList(productForm.product, optionInput.value, provinceInput.value)) {
			// The raw cast is needed because the list holds EventValue<?> of different types.
			children.new Subscription<Object>((EventValue) choice) {
				@Override
				public void onChanged(final EventValue<Object> value) {
					chosen.setValue(productForm.product.getValue() != null && optionInput.value.getValue() != null && provinceInput.value.getValue() != null);
				}
			};
		}
		// The email is not watched, because it is optional.
		for (final PersistentValue<TextValue> text : Arrays.asList(name, phone)) {
			children.new Subscription<TextValue>(text) {
				@Override
				public void onChanged(final EventValue<TextValue> value) {
					// text() gives "" for an unset field, so it counts as empty. A name of only
					// spaces counts as typed; submit trims it.
					typed.setValue(!TextUtils.isEmpty(text(name)) && !TextUtils.isEmpty(text(phone)));
				}
			};
		}
	}

	/**
	 * This reads chosen and typed, not continueEnabled.
	 */
	public static boolean isContinueEnabled(final ActivationScreen screen) {
		return Boolean.TRUE.equals(screen.chosen.getValue()) && Boolean.TRUE.equals(screen.typed.getValue());
	}

	/** Sends the lead. */
	public static void submit(final ActivationScreen screen) {
		// Checked again here because the getValue() calls below dereference each choice without a
		// null check.
		if (!isContinueEnabled(screen)) {
			screen.showError(new ValidationException("become_client.incomplete"));
			return;
		}
		// The screen's uuid identifies the request; it is not part of the body sent.
		final BecomeClientRequest request = new BecomeClientRequest(screen.getUuid());
		// The enum constant names are sent as they are.
		request.productType = screen.productForm.product.getValue().name();
		request.productOption = screen.optionInput.value.getValue().name();
		request.province = screen.provinceInput.value.getValue().code;
		request.name = text(screen.name).trim();
		request.phone = text(screen.phone).trim();
		// An empty email is sent as null; any other email is trimmed.
		request.email = TextUtils.isEmpty(text(screen.email)) ? null : text(screen.email).trim();
		new ActivationResultHandler(screen, screen.children, screen.getContext().primaryCookieStore.execute(request));
	}

	/**
	 * null becomes "", so callers can trim without a null check.
	 */
	private static String text(final PersistentValue<TextValue> value) {
		return value.getValue() == null ? "" : value.getValue().toString();
	}

	/** Opens the list of the options for the value. */
	public final void showOptions(final PersistentValue<ProductOption> value, final List<ProductOption> options) {
		new OptionListController<>(getContext(), "product_option", options, value).open();
	}

	/** Opens the "applyFor" list; the type tapped becomes the product. */
	public final void showProducts() {
		// Every ProductType is offered, in declaration order.
		final ApplyForController list = new ApplyForController(this, getContext(), new ArrayList<>(Arrays.asList(ProductType.values())));
		// The current product is marked in the list.
		list.selectedOption = productForm.product.getValue();
		new OtpResultHandler(this, children, list.result);
		openController(list);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new FormView(factory.withPath("become_client"));
	}

	/** The product chosen. */
	public static final class ProductForm implements Serializable {
		private static final long serialVersionUID = 8172046651230118852L;

		public final Choice<ProductType> product = new Choice<>();
	}

	/** A choice of the form. */
	public static final class Choice<T extends Serializable> extends PersistentValue<T> {
		private static final long serialVersionUID = -4790911208711522350L;

		public void set(final T value) {
			setValue(value);
		}
	}

	/** An input of the form: its {@link #value}. */
	public static final class Input<T extends Serializable> implements Serializable {
		private static final long serialVersionUID = 3300457418813926110L;

		public final PersistentValue<T> value = new PersistentValue<>();
	}

	/** A district, by its code. */
	public static final class Province implements LocalizedItem, Serializable {
		private static final long serialVersionUID = -1559622770137416402L;

		public final String code;

		public Province(final String code) {
			this.code = code;
		}

		@Override
		public String toLocalizedString(final ActivityContext context) {
			// The code is lower-cased with Locale.ROOT so the key does not depend on the device
			// locale. For example, "MOHALES_HOEK" looks up "province.mohales_hoek".
			return context.withSession(null).withPath("province").session.getString(code.toLowerCase(Locale.ROOT));
		}

		@Override
		public boolean equals(final Object other) {
			// Equality is by code, because getOptions builds new Province objects each time. A
			// chosen district still matches its row, and hashCode agrees with it.
			return other instanceof Province && ((Province) other).code.equals(code);
		}

		@Override
		public int hashCode() {
			return code.hashCode();
		}
	}

	/** The picker of the districts. */
	public final class OptionPicker extends Picker<Province> {
		public OptionPicker(final SessionViewFactory factory, final PersistentValue<Province> value) {
			super(factory, value);
		}

		@Override
		public List<Province> getOptions() {
			final List<Province> options = new ArrayList<>();
			for (final String code : PROVINCES) {
				options.add(new Province(code));
			}
			return options;
		}
	}

	/** The form: each choice shows what is chosen (or its hint) and opens its list when tapped. */
	public final class FormView extends PaymentFormView {
		public final ActivationScreen outer = ActivationScreen.this;

		public FormView(final SessionViewFactory factory) {
			super(factory, ActivationScreen.this);
			addText("description");
			addValue("product", describe(productForm.product, "product_hint"));
			addButton("choose_product", view -> showProducts());
			addValue("option", describe(optionInput.value, "option_hint"));
			addButton("choose_option", new ButtonClickListener(this, 2));
			addValue("province", describe(provinceInput.value, "province_hint"));
			addButton("choose_province", new ButtonClickListener(this, 1));
			addField("name", ActivationScreen.this.name, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			addField("phone", ActivationScreen.this.phone, InputType.TYPE_CLASS_PHONE);
			addField("email", ActivationScreen.this.email, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			addButton("continue", new ButtonClickListener(this, 0)).bindEnabled(continueEnabled);
		}

		private <T extends Serializable> EventValue<String> describe(final PersistentValue<T> value, final String hintKey) {
			return new MappedValue<T, String>(value) {
				@Override
				public String map(final T chosen) {
					// Every value shown here must be a LocalizedItem, or the cast throws. null
					// shows the hint text instead.
					return chosen == null ? context.session.getString(hintKey) : ((LocalizedItem) chosen).toLocalizedString(context);
				}
			};
		}
	}
}

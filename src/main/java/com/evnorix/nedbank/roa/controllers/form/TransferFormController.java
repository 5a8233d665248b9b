package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import android.view.ViewGroup;

import app.binding.BeanBinding;
import app.binding.ContextualDecimalBinding;
import app.binding.ValueBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.observable.ValueSource;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import inputfields.EditInputField;

import java.io.Serializable;
import java.math.BigDecimal;

import ui.controllers.BaseController;
import ui.controllers.ChildControllers;
import validation.ValidationException;

/**
 * A money input of a form: the amount typed is bound to a property of the form's request ("amount"
 * unless {@link #getLoanKey} names another), shown beside the currency that the screen gives
 * ({@link #bindSource}) and checked against an upper limit when the screen sets one
 * ({@link #setBalance}, e.g. the balance of the account paid from). {@link #validity} is TRUE while
 * the amount is above zero and within that limit; {@link #focused} is TRUE while the field has the
 * focus, so that a screen can correct the amount once the user leaves it.
 */
public class TransferFormController extends BaseController<SessionController, ActivityContext> {
	private static final long serialVersionUID = 2714596001845511042L;

	/** The request the amount is written into. */
	public final Serializable bean;

	public final BeanBinding<Serializable> form;

	/** The field: what is typed, its conversion to an amount and its checks. */
	public final ValueBinding binding;

	/** The currency shown beside the amount. */
	public EventValue<String> currency = new PersistentValue<>();

	/** The most that may be entered, or null for no limit. */
	public ValueSource balance;

	/** What an empty field counts as: null (no amount), or zero for an amount that may be left out. */
	public BigDecimal emptyValue;

	/** TRUE while the field holds an amount above zero (or zero where it may be left out) and within the limit. */
	public final BooleanValue validity = new BooleanValue(false);

	/** TRUE while the field has the focus. */
	public final BooleanMapper focused = new BooleanMapper(this);

	public TransferFormController(final SessionController context, final Serializable bean) {
		super(context);
		this.bean = bean;
		this.form = new BeanBinding<>(context, bean);
		// createPresenter runs inside this constructor, before a subclass's own fields are set.
		// Overrides must not rely on those fields.
		this.binding = createPresenter(context);
	}

	/** The property of the request that holds the amount. */
	public String getLoanKey() {
		return "amount";
	}

	/** The path of the field's texts below the screen's, or null for the screen's own. */
	public String getFormName() {
		return null;
	}

	/** The field's binding: a decimal amount in the session's number format. */
	public ValueBinding createPresenter(final SessionController context) {
		return new ContextualDecimalBinding(context);
	}

	/** Binds the field to the request's property and follows what is typed. */
	public void init() {
		// The field is bound to the request's property before its input is followed.
		form.bindProperty(getLoanKey(), binding);
		children.new Subscription<Serializable>(binding.getInputProperty()) {
			@Override
			public void onChanged(final EventValue<Serializable> input) {
				// Validity is recomputed on each change of input. A change of the balance alone
				// does not recompute it.
				validity.setValue(isValid());
			}
		};
	}

	/** The currency to show, e.g. that of the account chosen on the same form. */
	public final void bindSource(final EventValue<String> currency) {
		// AmountView binds the currency it finds when it is built. bindSource must come before
		// createView for the view to show this one.
		this.currency = currency;
	}

	/** The upper limit of the amount. */
	public final void setBalance(final ValueSource balance) {
		this.balance = balance;
	}

	/** The amount typed; while the field is empty or not a number, {@link #emptyValue}. */
	public final BigDecimal getValue() {
		final BigDecimal amount = (BigDecimal) binding.getValue();
		// With emptyValue set to zero, an empty field counts as 0. With null, it counts as no
		// amount.
		return amount == null ? emptyValue : amount;
	}

	/** Shows the amount in the field. */
	@SuppressWarnings("unchecked")
	public final void setValue(final BigDecimal amount) {
		binding.applyValue(amount);
	}

	/** The same as {@link #setValue}. */
	public final void setAmount(final BigDecimal amount) {
		setValue(amount);
	}

	public final boolean isValid() {
		final BigDecimal amount = getValue();
		// A negative amount is never valid. Zero is valid only when emptyValue is set, e.g. an
		// empty field counted as 0.
		if (amount == null || amount.signum() < 0 || amount.signum() == 0 && emptyValue == null) return false;
		final Object limit = balance == null ? null : balance.getValue();
		// The limit applies only when the balance holds a BigDecimal. Any other value sets no
		// limit. The limit is inclusive: with 100.00, an amount of 100.00 passes and 100.01 does
		// not.
		return !(limit instanceof BigDecimal) || amount.compareTo((BigDecimal) limit) <= 0;
	}

	/** Writes the amount into the request; an empty, zero or too large amount is refused, as is one that fails the field's rules. */
	public final void commit() throws ValidationException {
		final BigDecimal amount = getValue();
		// A null amount comes only from an empty field while emptyValue is null.
		if (amount == null) {
			throw new ValidationException("amount.required");
		}
		if (!isValid()) {
			// Zero or negative gives "amount.zero". Anything else that fails can only be over the
			// limit.
			throw new ValidationException(amount.signum() <= 0 ? "amount.zero" : "amount.above_balance");
		}
		// The field's own rules run and throw before anything is written.
		binding.validate();
		binding.commit();
		// If the property is still null after commit, as for an empty field counted as emptyValue,
		// the counted amount is written directly.
		if (binding.targetProxy.getValue() == null) {
			binding.targetProxy.setValue(amount);
		}
	}

	/** The field under its label: the label is the text of the property's key, the hint that of key_hint. */
	public final AmountView createView(final SessionViewFactory factory) {
		final String path = getFormName();
		// With no form name, the texts are the screen's own.
		return new AmountView(path == null ? factory : factory.withPath(path));
	}

	/** The label, the currency and the amount's input. */
	public final class AmountView extends VerticalLayoutBuilder {
		public final EditInputField input;

		public AmountView(final SessionViewFactory factory) {
			super(factory);
			final StyledTextBuilder label = new StyledTextBuilder(factory);
			label.setFormattedText(getLoanKey());
			addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;

			final HorizontalLayout row = new HorizontalLayout(factory);
			final StyledTextBuilder symbol = new StyledTextBuilder(factory);
			symbol.bindText(currency);
			row.addViewFrom(symbol);
			input = new EditInputField(factory);
			// The hint key follows the property, e.g. "amount_hint".
			input.setHintText(getLoanKey() + "_hint");
			input.bindModel(TransferFormController.this.binding);
			input.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(final View view, final boolean hasFocus) {
					// Focus changes feed focused, which lets a screen correct the amount once the
					// user leaves the field.
					focused.setValue(hasFocus);
				}
			});
			final LinearWidget.LinearWidgetParams inputParams = row.addViewFrom(input);
			// Width 0 with weight 1 gives the input all the row's width left after the currency.
			inputParams.width = 0;
			inputParams.weight = 1;
			addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}

package app.loans;

import android.view.View;
import android.view.ViewGroup;

import app.binding.ContextualDecimalBinding;
import app.binding.ValueBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivationState;
import app.decimal.DecimalField;
import app.loans2.LoanRequestRequest;
import app.model.ProductCategory;
import app.observable.BooleanValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.observable.StringValue;

import com.evnorix.nedbank.roa.controllers.ControllerHost;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;
import com.evnorix.nedbank.roa.ws.model.loans.LoanInformation;
import com.evnorix.nedbanklib.views.LocalizedCheckBox;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.EnabledBinding;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenScrollView;

import inputfields.EditInputField;
import numberinput.InputConfigurer;

import offers.LoanOfferController;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Objects;

import validation.ValidationException;

/**
 * A loan calculator: the amount, the repayment period in months and the yearly interest rate give
 * the monthly repayment ({@link #estimate}), shown in the currency of the user's country; the user
 * may agree to a credit check and asks the bank for the loan ({@link #submit}). A logged-in user's
 * request is sent at once with the phone number and e-mail address of the profile; before login it
 * is kept by the host and sent once the user has logged in. Texts under the loan type's key
 * ({@link #getKey}).
 */
public abstract class LoanScreenBase extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 3352890517442367307L;

	/** The loan asked for, as it is sent. */
	public final LoanInformation loan = new LoanInformation();

	/** Currency of the user's country. */
	public final StringValue currency = new StringValue(0);

	public final AmountEntryForm amountForm;

	/** Repayment period in months. */
	public final ValueBinding termField;

	/** Yearly interest rate in percent. */
	public final ValueBinding rateField;

	/** TRUE when the user agrees that the bank checks the credit record. */
	public final BooleanValue creditCheck = new BooleanValue(Boolean.FALSE);

	/** The least amount the bank lends of this type, or null for none. */
	public final PersistentValue<BigDecimal> minAmount;

	/** The monthly repayment, or null until the figures give one. */
	public final ObservableValue<Double> estimate = new ObservableValue<>();

	/** The monthly repayment as shown, with the currency. */
	public final StringValue estimateText = new StringValue(0);

	/** TRUE while there is a monthly repayment to show. */
	public final BooleanValue estimateShown = new BooleanValue(Boolean.FALSE);

	/** TRUE while the figures are complete, so that the loan can be asked for. */
	public final BooleanValue submitEnabled = new BooleanValue(Boolean.FALSE);

	public LoanScreenBase(final SessionController session, final ProductCategory type, final BigDecimal minAmount) {
		super(session);
		loan.setLoanType(type);
		// Null for a type with no least amount, as on the personal loan. getThreshold then gives
		// null.
		this.minAmount = new PersistentValue<>(minAmount);
		amountForm = new AmountEntryForm(this, session, loan);
		children.addChild(amountForm);
		amountForm.init();
		// The term takes 3 digits with no decimals, so only whole months. The rate takes 2 digits
		// with 2 decimals, for example 11.75.
		termField = numberField(session, 3, 0);
		rateField = numberField(session, 2, 2);
		new CountryCurrencyListener(this, children, session.profileStore.state);
		new RefreshOnToggleListener(this, children, amountForm.validity);
	}

	/** A number field not bound to the loan: its figure is written when the loan is asked for. */
	private static ValueBinding numberField(final SessionController session, final int digits, final int decimals) {
		final ValueBinding field = new ContextualDecimalBinding(session) {
			@Override
			public final InputConfigurer getValueType() {
				return DecimalField.create(session.resource, digits, decimals, true);
			}
		};
		field.bind(session, null);
		return field;
	}

	/**
	 * The deposit from which the loan is at most the deposit: the least amount lent, so that the
	 * amount can be kept between the two.
	 */
	public final BigDecimal getThreshold() {
		// May be null, so callers must handle a type with no least amount.
		return minAmount.getValue();
	}

	/** The key of the loan type: the path of the screen's texts. */
	public abstract String getKey();

	/** Adds the fields of this type of loan below the amount. */
	public abstract void addFields(LoanView view);

	/** TRUE when the fields of this type of loan are filled in as they must be. */
	public boolean isComplete() {
		return true;
	}

	/** The amount that is still owing at the end, paid at once. */
	public BigDecimal getBalloon() {
		return BigDecimal.ZERO;
	}

	/** The monthly repayment of the figures typed, or null while one is missing. */
	public final Double computeEstimate() {
		final BigDecimal amount = amountForm.getValue();
		final BigDecimal term = (BigDecimal) termField.getValue();
		final BigDecimal rate = (BigDecimal) rateField.getValue();
		// A term below one whole month is refused, because intValue drops the fraction and 0.5
		// becomes 0. A negative rate is not refused.
		if (amount == null || amount.signum() <= 0 || term == null || term.intValue() <= 0 || rate == null) {
			return null;
		}
		return monthlyRepayment(amount, rate, term.intValue(), getBalloon()).doubleValue();
	}

	/**
	 * The monthly repayment of a loan of the principal over the months at the yearly rate in
	 * percent, of which the balloon is owed at the end: (P - B / (1 + r)^n) · r / (1 - (1 + r)^-n)
	 * with r the monthly rate, or (P - B) / n without interest; rounded to the cent.
	 */
	public static BigDecimal monthlyRepayment(final BigDecimal principal, final BigDecimal yearlyRate, final int months, final BigDecimal balloon) {
		final MathContext mc = MathContext.DECIMAL64;
		// A zero rate would make growth - 1 zero in the divisor, so the rest is split evenly
		// instead. For example, 12000 over 12 months gives 1000.00.
		if (yearlyRate.signum() == 0) {
			return principal.subtract(balloon).divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP);
		}
		// This turns the yearly percent into a monthly fraction. For example, 12 / 1200 = 0.01.
		final BigDecimal r = yearlyRate.divide(BigDecimal.valueOf(1200), mc);
		final BigDecimal growth = BigDecimal.ONE.add(r).pow(months, mc);
		// The balloon is discounted to today's value, so that only the rest is repaid in
		// instalments.
		final BigDecimal financed = principal.subtract(balloon.divide(growth, mc));
		// r·g / (g - 1) equals r / (1 - g^-n) and needs no second power. For example, 10000 at 12%
		// over 12 months gives r = 0.01 and g ≈ 1.126825, which makes 888.49.
		return financed.multiply(r, mc).multiply(growth, mc).divide(growth.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
	}

	/** Works out the monthly repayment of the figures typed into {@link #estimate}. */
	public final void storeEstimate() {
		final Double value = computeEstimate();
		// Written only when the value differs, so observers of estimate see no rewrite of an equal
		// value.
		if (!Objects.equals(value, estimate.getValue())) {
			estimate.setValue(value);
		}
		// This runs even when the estimate is unchanged, because the amount's validity or the
		// type's own fields may have changed.
		refresh();
	}

	/** Shows the monthly repayment in the currency. */
	public final void showEstimate() {
		final Double value = estimate.getValue();
		// The text is empty while there is no estimate.
		estimateText.setValue(value == null ? ""
				: getContext().resource.getFormatter().formatCurrencyAmount(currency.getValue(), BigDecimal.valueOf(value)).toString());
		estimateShown.setValue(value != null);
	}

	/** Whether the loan can be asked for. */
	public final void refresh() {
		// All three must hold: the amount is valid, there is an estimate, and the type's own
		// fields are complete.
		submitEnabled.setValue(Boolean.TRUE.equals(amountForm.validity.getValue()) && estimate.getValue() != null && isComplete());
	}

	/** Writes the fields of this type of loan into {@link #loan}; a field that is wrong refuses. */
	public void commit() throws ValidationException {
		amountForm.commit();
	}

	/**
	 * Asks the bank for the loan: sent at once when the user is logged in, otherwise kept by the
	 * host until the user has logged in.
	 */
	public final void submit() {
		try {
			// Commit comes first, so a refused field shows its error and nothing is sent.
			commit();
		} catch (ValidationException e) {
			onError(e);
			return;
		}
		// Recomputed so that the estimate sent matches the figures just committed.
		storeEstimate();
		loan.setRepaymentPeriod(((BigDecimal) termField.getValue()).intValue());
		loan.setInterestRate((BigDecimal) rateField.getValue());
		// Rounded half up to the cent, so 888.4879 becomes 888.49.
		loan.setEstimate(BigDecimal.valueOf(estimate.getValue()).setScale(2, RoundingMode.HALF_UP));
		loan.setCreditCheck(creditCheck.getValue());
		final LoanRequestRequest request = new LoanRequestRequest(uuid);
		request.addLoanRequested(loan);
		final SessionController session = getContext();
		final ActivationState level = session.stateObservable.getValue();
		// A null state counts as not logged in.
		if (level != null && level.isLogged()) {
			final UserProfile profile = session.getClientInfo2();
			// The profile's contact details are taken only on this logged-in path.
			request.setPhoneNumber(profile.getPhoneNumber());
			request.setEmail(profile.getEmail());
			new LoanSubmitListener(this, children, session.primaryCookieStore.execute(request), request);
		} else {
			final ControllerHost host = session.getHandler();
			// The host keeps the request and sends it once the user has logged in. Only one
			// pending request is held, so a new one replaces it.
			host.loanRequest = request;
			host.requestLogin(true);
		}
	}

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		// The factory's path is the type's key, so every text of the view is looked up under that
		// key.
		return new LoanView(factory.withPath(getKey()));
	}

	/** Opens the conditions of the bank's loan offers. */
	public final class OpenLoanListener implements View.OnClickListener {
		public final LoanScreenBase owner = LoanScreenBase.this;

		@Override
		public final void onClick(final View view) {
			final LoanOfferController offer = new LoanOfferController(owner.getContext());
			offer.navigate(offer, 0);
		}
	}

	/** The calculator: its fields, the monthly repayment, the credit check and the request. */
	public final class LoanView extends NavigationHeaderView<Serializable> {
		public final SessionViewFactory factory;
		public final VerticalLayoutBuilder column;
		public final int padding = getContentPadding();

		public LoanView(final SessionViewFactory factory) {
			super(factory, LoanScreenBase.this);
			this.factory = factory;
			LoanScreenBase.this.title.setValue(factory.session.getString("title"));
			column = new VerticalLayoutBuilder(factory);
			column.setPadding(padding);
			addToColumn(amountForm.createView(factory));
			// The type's own fields sit between the amount and the term.
			addFields(this);
			addNumber("term", termField);
			addNumber("interest_rate", rateField);

			final StyledTextBuilder estimateLabel = new StyledTextBuilder(factory);
			estimateLabel.setFormattedText("estimate");
			addToColumn(estimateLabel);
			final StyledTextBuilder estimateValue = new StyledTextBuilder(factory.withPath("text_large"));
			estimateValue.bindText(estimateText);
			addToColumn(estimateValue);
			// Each type decides whether the estimate is hidden while there is none.
			bindEstimate(this, estimateValue);

			final LocalizedCheckBox check = new LocalizedCheckBox(factory);
			check.setLocalizedLabel("credit_check");
			check.bind(creditCheck);
			addToColumn(check);
			final StyledTextBuilder disclaimer = new StyledTextBuilder(factory);
			disclaimer.setFormattedText("credit_disclaimer");
			addToColumn(disclaimer);
			// The disclaimer and the reminder follow the credit check box.
			new DisclaimerVisibilityBinding(binding, creditCheck, disclaimer);
			final StyledTextBuilder reminder = new StyledTextBuilder(factory);
			reminder.setFormattedText("reminder");
			addToColumn(reminder);
			new ReminderVisibilityBinding(binding, creditCheck, reminder);

			final StyledTextBuilder offer = new StyledTextBuilder(factory);
			offer.setFormattedText("offer_link");
			offer.setOnClick(new OpenLoanListener());
			addToColumn(offer);

			final LocalizedTextView apply = androidx.activity.e_2.f(factory, factory);
			apply.setFormattedText("apply_button");
			apply.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					submit();
				}
			});
			// The button stays enabled only while submitEnabled is TRUE.
			new EnabledBinding(apply, apply.binding, submitEnabled);
			addToColumn(apply);

			final ZenScrollView scroll = new ZenScrollView(factory);
			// The whole column scrolls as one.
			scroll.addScrollContent(column.view);
			addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		/** Adds a field, the full width of the screen. */
		public final void addToColumn(final ViewProvider field) {
			column.addViewFrom(field).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		/** Adds a number field under its label; its hint is the text of key_hint. */
		public final EditInputField addNumber(final String key, final ValueBinding field) {
			final StyledTextBuilder label = new StyledTextBuilder(factory);
			label.setFormattedText(key);
			addToColumn(label);
			final EditInputField input = new EditInputField(factory);
			// For example, the key "term" gives the hint "term_hint".
			input.setHintText(key + "_hint");
			input.bindModel(field);
			addToColumn(input);
			return input;
		}
	}

	/** Shows the monthly repayment only while there is one. */
	public abstract void bindEstimate(LoanView view, StyledTextBuilder estimateValue);
}

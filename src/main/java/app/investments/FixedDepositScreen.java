package app.investments;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.binding.ContextualDecimalBinding;
import app.binding.ValueBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivationState;
import app.decimal.DecimalField;
import app.investments.requests.InvestmentCalculatorRequest;
import app.model.AccountType;
import app.observable.BooleanValue;
import app.observable.PersistentValue;
import app.observable.StringValue;

import com.evnorix.nedbank.roa.controllers.ControllerHost;
import com.evnorix.nedbank.roa.controllers.OptionListController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;
import com.evnorix.nedbank.roa.ws.model.investments.InterestFrequency;
import com.evnorix.nedbank.roa.ws.model.investments.InvestmentCalculatorInformation;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.EnabledBinding;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenScrollView;

import inputfields.EditInputField;
import numberinput.InputConfigurer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import validation.ValidationException;

/**
 * The fixed deposit calculator: the amount, the term in months, the yearly interest rate and how
 * often the interest is paid give the interest of each payment, the interest of the whole term and
 * what the deposit returns, in the currency of the user's country. The user then asks the bank to
 * contact them about the deposit: sent at once when logged in, otherwise kept by the host and sent
 * after login. Texts under "investment_calculator".
 */
public final class FixedDepositScreen extends SimpleController implements ProductSource {
	private static final long serialVersionUID = -8436206154391117350L;

	/** The calculation, as it is sent. */
	public final InvestmentCalculatorInformation calculatorInfo = new InvestmentCalculatorInformation();

	/** Currency of the user's country. */
	public final StringValue currency = new StringValue(0);

	public final TransferFormController amountForm;

	/** The term in months. */
	public final ValueBinding termField;

	/** The yearly interest rate in percent. */
	public final ValueBinding rateField;

	/** How often the interest is paid. */
	public final PersistentValue<InterestFrequency> optionField = new PersistentValue<>();

	/** TRUE once a term is typed: then how often the interest is paid can be chosen. */
	public final BooleanValue enabledFlag = new BooleanValue(Boolean.FALSE);

	/** The figures worked out, as shown. */
	public final StringValue interestEarnedText = new StringValue(0);
	public final StringValue totalInterestText = new StringValue(0);
	public final StringValue totalReturnText = new StringValue(0);

	/** TRUE while the figures are complete, so that the user can ask to be contacted. */
	public final BooleanValue submitEnabled = new BooleanValue(Boolean.FALSE);

	/** The id of the request sent. */
	public final String username = uuid;

	public FixedDepositScreen(final SessionController session) {
		super(session);
		// Set before the form is made on calculatorInfo, so the request always names the fixed
		// deposit type.
		calculatorInfo.setInvestmentType(AccountType.FIXED_DEPOSIT.getName());
		amountForm = new TransferFormController(session, calculatorInfo);
		children.addChild(amountForm);
		amountForm.init();
		// The amount is shown in the currency held in currency.
		amountForm.bindSource(currency);
		// The term takes 3 digits and no decimals; the rate takes 2 digits and 2 decimals.
		termField = numberField(session, 3, 0);
		rateField = numberField(session, 2, 2);
		new CountryCurrencyObserver(this, children, session.profileStore.state);
		// The amount, term, rate, frequency and enabled flag are each watched, so the figures
		// follow every change.
		new ReloadOnDoubleObserver(this, children, amountForm.binding.getInputProperty());
		new ReloadOnDoubleObserver(this, children, termField.getInputProperty());
		new ReloadOnDoubleObserver(this, children, rateField.getInputProperty());
		new ReloadOnInvestmentObserver(this, children, optionField);
		new ReloadOnBooleanObserver(this, children, enabledFlag);
		new DepositStatusObserver(this, children, amountForm.validity);
	}

	/** A number field: its figure is written into the calculation when the figures are worked out. */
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
	 * Works the figures typed out into the calculation and shows them: simple interest on the
	 * amount, paid every so many months or at the end of the term.
	 */
	public static void reload(final FixedDepositScreen screen) {
		final BigDecimal amount = screen.amountForm.getValue();
		final BigDecimal term = (BigDecimal) screen.termField.getValue();
		final BigDecimal rate = (BigDecimal) screen.rateField.getValue();
		final InterestFrequency frequency = screen.optionField.getValue();
		// A zero or negative term counts as not typed, and the frequency stays locked.
		final boolean termTyped = term != null && term.signum() > 0;
		// Set only on a change: enabledFlag is watched too, so the reload it brings ends here
		// instead of going round again.
		if (!Boolean.valueOf(termTyped).equals(screen.enabledFlag.getValue())) {
			screen.enabledFlag.setValue(termTyped);
		}
		final InvestmentCalculatorInformation info = screen.calculatorInfo;
		// Written even when the figures are incomplete, so the calculation always holds what is
		// typed.
		info.setTerm(term);
		info.setInterestRate(rate);
		info.setInterestFrequency(frequency == null ? null : frequency.getName());
		// Any missing input clears all three figures. They show as empty text, and refresh then
		// keeps the request off.
		if (amount == null || !termTyped || rate == null || frequency == null) {
			info.setInterestEarned(null);
			info.setTotalInterest(null);
			info.setTotalReturn(null);
		} else {
			// The frequency's value is the months between payments; 0 or less pays once at the
			// end, covering the whole term. Example: 10000 at 7.5 for 12 months, paid monthly (1),
			// gives 62.50 per payment, 750.00 in all, and a return of 10750.00.
			final int months = frequency.getValue() > 0 ? frequency.getValue() : term.intValue();
			info.setTotalInterest(interest(amount, rate, term.intValue()));
			info.setInterestEarned(interest(amount, rate, months));
			// Reads the total interest set two lines above.
			info.setTotalReturn(amount.add(info.getTotalInterest()));
		}
		screen.interestEarnedText.setValue(screen.format(info.getInterestEarned()));
		screen.totalInterestText.setValue(screen.format(info.getTotalInterest()));
		screen.totalReturnText.setValue(screen.format(info.getTotalReturn()));
	}

	/** Simple interest on the amount at the yearly rate in percent for the months, to the cent. */
	public static BigDecimal interest(final BigDecimal amount, final BigDecimal yearlyRate, final int months) {
		// 1200 is 12 months times 100 percent, rounded half up to cents. Example: 1000 at 5 for 7
		// months is 35000 / 1200 = 29.1666…, shown as 29.17.
		return amount.multiply(yearlyRate).multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
	}

	private String format(final BigDecimal amount) {
		// Null gives an empty text, so cleared figures show blank.
		return amount == null ? "" : getContext().resource.getFormatter().formatCurrencyAmount(currency.getValue(), amount).toString();
	}

	/** Whether the user can ask to be contacted. */
	public final void refresh() {
		// A validity of null counts as not valid. The figures must also be complete.
		submitEnabled.setValue(Boolean.TRUE.equals(amountForm.validity.getValue()) && calculatorInfo.getTotalReturn() != null);
	}

	/** Offers the options of the field; the one chosen is written into it. */
	public final void setOptions(final PersistentValue<InterestFrequency> field, final List<InterestFrequency> options) {
		final OptionListController<InterestFrequency> picker =
				new OptionListController<>(getContext(), "investment_calculator.interest_frequency", options, field);
		picker.navigate(picker, 0);
	}

	/**
	 * The interest is paid at least once in the term, every whole number of payment periods; a
	 * calculation that breaks this is refused.
	 */
	public final void validate(final InvestmentCalculatorInformation info) throws ValidationException {
		// Checked first. A total return is set only when term, rate and frequency all are, so the
		// lines below can read them.
		if (info.getTotalReturn() == null) {
			throw new ValidationException("investment_calculator.incomplete");
		}
		final InterestFrequency frequency = optionField.getValue();
		final int term = info.getTerm().intValue();
		// Example: a 12-month term paid quarterly (3) passes. A 10-month term (10 % 3 = 1) or a
		// 2-month term (2 < 3) is refused. Paying at the end always passes.
		if (frequency.getValue() > 0 && (term < frequency.getValue() || term % frequency.getValue() != 0)) {
			throw new ValidationException("investment_calculator.term_frequency");
		}
	}

	/** Asks the bank to contact the user about the deposit calculated. */
	public final void confirm() {
		try {
			// The amount is committed first, so an error in it is reported before the term check.
			amountForm.commit();
			validate(calculatorInfo);
		} catch (ValidationException exception) {
			onError(exception);
			return;
		}
		// Keyed by username, which is this screen's uuid.
		final InvestmentCalculatorRequest calculatorRequest = new InvestmentCalculatorRequest(username);
		calculatorRequest.addInvestmentCalculator(calculatorInfo);
		final SessionController session = getContext();
		final ActivationState level = session.stateObservable.getValue();
		// A null state counts as logged out.
		if (level != null && level.isLogged()) {
			final UserProfile profile = session.getClientInfo2();
			calculatorRequest.setPhoneNumber(profile.getPhoneNumber());
			calculatorRequest.setEmail(profile.getEmail());
			new CalculatorResultRequest(this, children, session.primaryCookieStore.execute(calculatorRequest), calculatorRequest);
		} else {
			final ControllerHost host = session.getHandler();
			// The host keeps the request while the login is asked for.
			host.investmentRequest = calculatorRequest;
			host.requestLogin(true);
		}
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new CalculatorView(factory.withPath("investment_calculator"));
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.INVESTMENT_CALCULATOR_FIXED_DEPOSIT;
	}

	/** Opens the choice of how often the interest is paid, once a term is typed. */
	public final class OptionsListener implements View.OnClickListener {
		public final FixedDepositScreen owner = FixedDepositScreen.this;

		@Override
		public final void onClick(final View view) {
			// Taps before a term is typed do nothing.
			if (Boolean.TRUE.equals(owner.enabledFlag.getValue())) {
				owner.setOptions(owner.optionField, Arrays.asList(InterestFrequency.values()));
			}
		}
	}

	/** The request to be contacted. */
	public final class ConfirmAction implements View.OnClickListener {
		public final FixedDepositScreen owner = FixedDepositScreen.this;

		@Override
		public final void onClick(final View view) {
			owner.confirm();
		}
	}

	public final class CalculatorView extends NavigationHeaderView<Serializable> {
		public final SessionViewFactory factory;
		public final VerticalLayoutBuilder column;

		public CalculatorView(final SessionViewFactory factory) {
			super(factory, FixedDepositScreen.this);
			this.factory = factory;
			FixedDepositScreen.this.title.setValue(factory.session.getString("title"));
			column = new VerticalLayoutBuilder(factory);
			column.setPadding(getContentPadding());
			put(amountForm.createView(factory));
			addNumber("term", termField);
			addNumber("interest_rate", rateField);

			put(label("interest_frequency"));
			final StyledTextBuilder frequency = new StyledTextBuilder(factory);
			frequency.setFormattedText("interest_frequency_hint");
			frequency.bindText(new FrequencyText(optionField, factory));
			frequency.setOnClick(new OptionsListener());
			put(frequency);

			put(label("interest_earned"));
			put(value(interestEarnedText));
			put(label("total_interest"));
			put(value(totalInterestText));
			put(label("total_return"));
			put(value(totalReturnText));

			final LocalizedTextView contact = androidx.activity.e_2.f(factory, factory);
			contact.setFormattedText("confirm_button");
			contact.setOnClick(new ConfirmAction());
			// The button is enabled only while submitEnabled is TRUE.
			new EnabledBinding(contact, contact.binding, submitEnabled);
			put(contact);

			final ZenScrollView scroll = new ZenScrollView(factory);
			scroll.addScrollContent(column.view);
			addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		private void put(final ViewProvider view) {
			column.addViewFrom(view).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		private StyledTextBuilder label(final String key) {
			final StyledTextBuilder label = new StyledTextBuilder(factory);
			label.setFormattedText(key);
			return label;
		}

		private StyledTextBuilder value(final StringValue text) {
			final StyledTextBuilder value = new StyledTextBuilder(factory.withPath("text_large"));
			value.bindText(text);
			return value;
		}

		private void addNumber(final String key, final ValueBinding field) {
			put(label(key));
			final EditInputField input = new EditInputField(factory);
			// The hint key follows the label key, e.g. "term_hint".
			input.setHintText(key + "_hint");
			input.bindModel(field);
			put(input);
		}
	}

	/** The text of the frequency chosen, or the hint to choose one. */
	public static final class FrequencyText extends app.observable.MappedValue<InterestFrequency, String> {
		public final SessionViewFactory factory;

		public FrequencyText(final PersistentValue<InterestFrequency> frequency, final SessionViewFactory factory) {
			// Set before super(): the source calls map at once when it is listened to.
			this.factory = factory;
			super(frequency);
		}

		@Override
		public final String map(final InterestFrequency frequency) {
			// Null shows the hint, so the line is never empty before a choice.
			return frequency == null ? factory.session.getString("interest_frequency_hint") : frequency.toLocalizedString(factory);
		}
	}
}

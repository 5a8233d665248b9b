package app.loans;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.model.ProductCategory;
import app.observable.BooleanValue;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbanklib.views.LocalizedCheckBox;
import com.evnorix.nedbanklib.views.StyledTextBuilder;

import java.math.BigDecimal;

import validation.ValidationException;

/**
 * The vehicle loan calculator: besides the amount, the period and the rate, the deposit (which
 * caps the amount as on the home loan) and, when the user chooses one, a balloon payment that is
 * owed at the end and lowers the monthly repayment. Texts under "vehicle_loan".
 */
public final class VehicleLoanScreen extends LoanScreenBase {
	private static final long serialVersionUID = -5309406622541744117L;

	/** The least amount of a vehicle loan. */
	public static final BigDecimal MIN_AMOUNT = new BigDecimal("20000");

	public final VehicleDepositForm depositForm;

	/** TRUE when the loan ends with a balloon payment. */
	public final BooleanValue balloonChosen = new BooleanValue(Boolean.FALSE);

	public final TransferFormController balloonForm;

	public VehicleLoanScreen(final SessionController session) {
		super(session, ProductCategory.VEHICLE, MIN_AMOUNT);
		depositForm = new VehicleDepositForm(this, session, loan);
		// An empty deposit field counts as zero, not as missing.
		depositForm.emptyValue = BigDecimal.ZERO;
		children.addChild(depositForm);
		depositForm.init();
		// Set after init, so the deposit starts filled with zero.
		depositForm.setValue(BigDecimal.ZERO);
		balloonForm = new TransferFormController(session, loan) {
			@Override
			public final String getLoanKey() {
				// This is the loan key the balloon form writes to when committed.
				return "balloonPayment";
			}
		};
		children.addChild(balloonForm);
		balloonForm.init();
		new VehicleAmountListener(this, children, amountForm.binding.getInputProperty());
		new VehicleTermChangeListener(this, children, termField.getInputProperty());
		new VehicleTermChangeListener(this, children, rateField.getInputProperty());
		// A change to the balloon amount also goes to the term's listener type, like the term and
		// the rate.
		new VehicleTermChangeListener(this, children, balloonForm.binding.getInputProperty());
		new VehicleAmountRefreshListener(this, children, estimate);
		new VehicleTextChangeListener(this, children, currency);
		new VehicleTermListener(this, children, balloonChosen);
		new VehicleToggleListener(this, children, creditCheck);
		new VehicleRefreshListener(this, children, depositForm.validity);
		new VehicleRefreshListener(this, children, balloonForm.validity);
		new VehicleClampAmountListener(this, children, amountForm.focused);
	}

	/** Works out the monthly repayment of the figures typed. */
	public final void updateEstimate() {
		storeEstimate();
	}

	/** Shows the monthly repayment. */
	public static void updateDisplay(final VehicleLoanScreen screen) {
		screen.showEstimate();
	}

	@Override
	public final BigDecimal getBalloon() {
		final BigDecimal balloon = balloonForm.getValue();
		// The balloon counts only while it is chosen and typed. Otherwise it is zero, and the
		// plain formula applies.
		return Boolean.TRUE.equals(balloonChosen.getValue()) && balloon != null ? balloon : BigDecimal.ZERO;
	}

	/** The deposit is typed, and a balloon payment chosen is less than the amount. */
	@Override
	public final boolean isComplete() {
		if (!Boolean.TRUE.equals(depositForm.validity.getValue())) return false;
		if (!Boolean.TRUE.equals(balloonChosen.getValue())) return true;
		final BigDecimal amount = amountForm.getValue();
		// A balloon equal to or above the amount is refused. For example, a balloon of 100000 on
		// an amount of 100000 is refused.
		return Boolean.TRUE.equals(balloonForm.validity.getValue()) && amount != null && getBalloon().compareTo(amount) < 0;
	}

	@Override
	public final void commit() throws ValidationException {
		super.commit();
		depositForm.commit();
		if (Boolean.TRUE.equals(balloonChosen.getValue())) {
			balloonForm.commit();
		} else {
			// Cleared so that a balloon typed and then unchosen is not sent.
			loan.setBalloonPayment(null);
		}
	}

	@Override
	public final String getKey() {
		return "vehicle_loan";
	}

	@Override
	public final void addFields(final LoanView view) {
		view.addToColumn(depositForm.createView(view.factory));
		final LocalizedCheckBox balloon = new LocalizedCheckBox(view.factory);
		balloon.setLocalizedLabel("balloon");
		balloon.bind(balloonChosen);
		view.addToColumn(balloon);
		final StyledTextBuilder note = new StyledTextBuilder(view.factory);
		note.setFormattedText("balloon_note");
		view.addToColumn(note);
		new VehicleFirstVisibilityBinding(view.binding, balloonChosen, this, note);
		final TransferFormController.AmountView balloonAmount = balloonForm.createView(view.factory);
		// The balloon amount is shown only while a balloon is chosen.
		balloonAmount.bindVisibility(balloonChosen);
		view.column.addViewFrom(balloonAmount).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public final void bindEstimate(final LoanView view, final StyledTextBuilder estimateValue) {
		new VehicleSecondVisibilityBinding(view.binding, estimateShown, this, estimateValue);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.LOAN_VEHICLE;
	}
}

package app.loans;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.model.ProductCategory;

import com.evnorix.nedbanklib.views.StyledTextBuilder;

/**
 * The personal loan calculator: the amount, the period and the rate give the monthly repayment.
 * Texts under "personal_loan".
 */
public final class PersonalLoanScreen extends LoanScreenBase {
	private static final long serialVersionUID = -2297530134958601317L;

	public PersonalLoanScreen(final SessionController session) {
		// There is no least amount, so getThreshold gives null and the amount is never capped by a
		// deposit.
		super(session, ProductCategory.PERSONAL, null);
		new PersonalRecalcListener(this, children, amountForm.binding.getInputProperty());
		new PersonalRecalcListener(this, children, termField.getInputProperty());
		new PersonalRecalcListener(this, children, rateField.getInputProperty());
		new PersonalAmountListener(this, children, estimate);
		new PersonalToggleListener(this, children, creditCheck);
	}

	/** Works out the monthly repayment of the figures typed and shows it. */
	public static void updateDisplay(final PersonalLoanScreen screen) {
		// Store comes before show, because showEstimate reads the stored estimate.
		screen.storeEstimate();
		screen.showEstimate();
	}

	@Override
	public final String getKey() {
		return "personal_loan";
	}

	/**
	 * A personal loan has no fields beyond the shared ones.
	 */
	@Override
	public final void addFields(final LoanView view) {
	}

	/**
	 * No binding is added here for the estimate's visibility.
	 */
	@Override
	public final void bindEstimate(final LoanView view, final StyledTextBuilder estimateValue) {
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.LOAN_PERSONAL;
	}
}

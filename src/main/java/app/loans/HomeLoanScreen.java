package app.loans;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.model.ProductCategory;

import com.evnorix.nedbanklib.views.StyledTextBuilder;

import java.math.BigDecimal;

import validation.ValidationException;

/**
 * The home loan calculator: besides the amount, the period and the rate, the deposit; once the
 * deposit reaches the least amount lent, the loan is at most the deposit, and when the user leaves
 * the amount it is raised to the least amount lent. Texts under "home_loan".
 */
public final class HomeLoanScreen extends LoanScreenBase {
	private static final long serialVersionUID = 8617300553915770148L;

	/** The least amount of a home loan. */
	public static final BigDecimal MIN_AMOUNT = new BigDecimal("50000");

	public final HomeDepositForm depositForm;

	public HomeLoanScreen(final SessionController session) {
		super(session, ProductCategory.HOME, MIN_AMOUNT);
		depositForm = new HomeDepositForm(this, session, loan);
		// An empty deposit field counts as zero, not as missing.
		depositForm.emptyValue = BigDecimal.ZERO;
		children.addChild(depositForm);
		depositForm.init();
		// Set after init, so the deposit starts filled with zero.
		depositForm.setValue(BigDecimal.ZERO);
		new HomeAmountListener(this, children, amountForm.binding.getInputProperty());
		new HomeTermListener(this, children, termField.getInputProperty());
		// The rate goes to the same listener type as the term, so a change to either field is
		// handled alike.
		new HomeTermListener(this, children, rateField.getInputProperty());
		new HomeAmountRefreshListener(this, children, estimate);
		new HomeTextChangeListener(this, children, currency);
		new HomeToggleRecalcListener(this, children, creditCheck);
		new HomeRefreshOnToggleListener(this, children, depositForm.validity);
		// Listens to the amount's focus, which is where the amount is raised to the least amount
		// lent once the user leaves it.
		new HomeClampAmountListener(this, children, amountForm.focused);
	}

	/** Works out the monthly repayment of the figures typed. */
	public static void updateEstimate(final HomeLoanScreen screen) {
		screen.storeEstimate();
	}

	/** Shows the monthly repayment. */
	public static void updateDisplay(final HomeLoanScreen screen) {
		screen.showEstimate();
	}

	@Override
	public final boolean isComplete() {
		// A null validity counts as incomplete, just like FALSE.
		return Boolean.TRUE.equals(depositForm.validity.getValue());
	}

	@Override
	public final void commit() throws ValidationException {
		super.commit();
		// The base commit runs first, so a wrong amount refuses before the deposit is written.
		depositForm.commit();
	}

	@Override
	public final String getKey() {
		return "home_loan";
	}

	@Override
	public final void addFields(final LoanView view) {
		view.addToColumn(depositForm.createView(view.factory));
	}

	@Override
	public final void bindEstimate(final LoanView view, final StyledTextBuilder estimateValue) {
		new HomeVisibilityBinding(view.binding, estimateShown, this, estimateValue);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.LOAN_HOME;
	}
}

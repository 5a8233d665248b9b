/*
 * Builds the loan calculator list of a rule-list screen from the loan categories the user's
 * profile offers, and registers a LoanTypeChangeListener in the constructor on the chosen entry.
 */
package app.loans;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.model.AvailabilityRule;
import app.model.ProductCategory;

import com.evnorix.nedbank.roa.controllers.RuleListController;
import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The loan calculators (personal, home and vehicle loan) that the user's profile offers, all three
 * before the first login; the one tapped opens through {@link LoanTypeChangeListener}. Texts
 * under "loans".
 */
public final class LoanTypeScreen extends RuleListController {
	private static final long serialVersionUID = 6905374105912735528L;

	public LoanTypeScreen(final SessionController session) {
		super(session);
		new LoanTypeChangeListener(this, children, chosen);
	}

	@Override
	public final List<AvailabilityRule> getRules() {
		final UserProfile profile = getContext().getClientInfo2();
		// Without a profile, or when the profile lists no loan types, every ProductCategory is
		// used.
		final List<ProductCategory> types = profile == null || profile.getLoanCalculatorTypes().isEmpty()
				? Arrays.asList(ProductCategory.values()) : profile.getLoanCalculatorTypes();
		final List<AvailabilityRule> rules = new ArrayList<>();
		for (final ProductCategory type : types) {
			// HOME and VEHICLE get their own rule, and every other category falls back to the
			// personal loan rule. A category listed twice gives two entries, kept in the profile's
			// order.
			rules.add(type == ProductCategory.HOME ? new HomeLoanType()
					: type == ProductCategory.VEHICLE ? new VehicleLoanType() : new PersonalLoanType());
		}
		return rules;
	}

	@Override
	public final String getPath() {
		return "loans";
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.LOANS;
	}
}

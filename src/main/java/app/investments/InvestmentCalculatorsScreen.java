/*
 * Builds the investment calculator list of a rule-list screen from the user's profile, and
 * registers an observer in the constructor on the chosen entry so that it reacts to the one
 * picked.
 */
package app.investments;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.model.AccountType;
import app.model.AvailabilityRule;

import com.evnorix.nedbank.roa.controllers.RuleListController;
import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The investment calculators that the user's profile offers, all of them before the first login;
 * the one tapped opens through {@link FixedDepositStateObserver}. Texts under
 * "investment_calculators".
 */
public final class InvestmentCalculatorsScreen extends RuleListController {
	private static final long serialVersionUID = -4035271163474290183L;

	public InvestmentCalculatorsScreen(final SessionController session) {
		super(session);
		new FixedDepositStateObserver(this, children, chosen);
	}

	@Override
	public final List<AvailabilityRule> getRules() {
		final UserProfile profile = getContext().getClientInfo2();
		// With no profile, or a profile that lists no calculators, every AccountType is offered.
		final List<AccountType> types = profile == null || profile.getInvestmentCalculators().isEmpty()
				? Arrays.asList(AccountType.values()) : profile.getInvestmentCalculators();
		final List<AvailabilityRule> rules = new ArrayList<>();
		for (final AccountType type : types) {
			// Only a fixed deposit gives a rule and any other type is skipped. A profile listing
			// only other types therefore gives an empty list, and one listing FIXED_DEPOSIT twice
			// gives two entries.
			if (type == AccountType.FIXED_DEPOSIT) {
				rules.add(new FixedDepositFlow());
			}
		}
		return rules;
	}

	@Override
	public final String getPath() {
		return "investment_calculators";
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.INVESTMENT_CALCULATORS;
	}
}

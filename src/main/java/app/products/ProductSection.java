package app.products;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.model.AvailabilityRule;

import com.evnorix.nedbank.roa.controllers.RuleListController;

import java.util.ArrayList;
import java.util.List;

/**
 * The Apply screen: the products the client can apply for; the section tapped opens through
 * {@link ProductChangeObserver}. Texts under "apply".
 */
public class ProductSection extends RuleListController {
	private static final long serialVersionUID = -4412785030127451137L;

	public ProductSection(final SessionController session) {
		super(session);
		// Watches the chosen section so that a tap opens it.
		new ProductChangeObserver(this, children, chosen);
	}

	@Override
	public List<AvailabilityRule> getRules() {
		// A new list on every call; the sections are given in this order.
		final List<AvailabilityRule> rules = new ArrayList<>();
		rules.add(new InsuranceSection());
		rules.add(new LoanSection());
		rules.add(new InvestmentSection());
		rules.add(new OverdraftSection());
		return rules;
	}

	@Override
	public final String getPath() {
		return "apply";
	}

	/** The tracker has no screen for the Apply hub itself (its applications are tracked). */
	@Override
	public AnalyticsTracker.Screen getEventType() {
		return null;
	}
}

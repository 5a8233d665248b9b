package products;

import app.context.ActivityContext;
import app.model.LogoProvider;

import java.util.Locale;

/**
 * What a new client can apply for on the become-a-client form (the "applyFor" list): each with a
 * title and a line of description, "apply_for.&lt;lower-case name&gt;" and its "_description";
 * sent by its name.
 */
public enum ProductType implements LogoProvider {
	CURRENT_ACCOUNT,
	SAVINGS_ACCOUNT,
	PERSONAL_LOAN,
	HOME_LOAN,
	VEHICLE_FINANCE,
	INVESTMENT;

	public final String getTitle(final ActivityContext context) {
		// Locale.ROOT keeps the key the same in every device language: HOME_LOAN reads
		// apply_for.home_loan.
		return context.withSession(null).withPath("apply_for").session.getString(name().toLowerCase(Locale.ROOT));
	}

	public final String getDescription(final ActivityContext context) {
		// For example, apply_for.home_loan_description.
		return context.withSession(null).withPath("apply_for").session.getString(name().toLowerCase(Locale.ROOT) + "_description");
	}

	@Override
	public final String toLocalizedString(final ActivityContext context) {
		return getTitle(context);
	}

	@Override
	public final String getLogo() {
		// No type has a logo.
		return null;
	}
}

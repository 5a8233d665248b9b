package products;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;

import java.util.Locale;

/**
 * Whom the new client banks for on the become-a-client form: themselves or their business; sent by
 * its name. The text is "product_option.&lt;lower-case name&gt;".
 */
public enum ProductOption implements LocalizedItem {
	PERSONAL,
	BUSINESS;

	@Override
	public final String toLocalizedString(final ActivityContext context) {
		// Lower case in Locale.ROOT keeps the key the same in every device language: PERSONAL
		// reads product_option.personal.
		return context.withSession(null).withPath("product_option").session.getString(name().toLowerCase(Locale.ROOT));
	}
}

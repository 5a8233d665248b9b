package contact;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;

/**
 * How the client wants the bank to get in touch about an application; sent by its name. The text
 * is "contact_method.&lt;lower-case name&gt;".
 */
public enum ContactMethod implements LocalizedItem {
	EMAIL,
	PHONE;

	/** The method of that exact name, or null. */
	public static ContactMethod getMethodByName(final String name) {
		for (final ContactMethod method : values()) {
			// Exact, case-sensitive match: "email" or null give null.
			if (method.name().equals(name)) {
				return method;
			}
		}
		return null;
	}

	@Override
	public final String toLocalizedString(final ActivityContext context) {
		// Locale.ROOT keeps the key the same in every device language.
		return context.withSession(null).withPath("contact_method").session.getString(name().toLowerCase(java.util.Locale.ROOT));
	}
}

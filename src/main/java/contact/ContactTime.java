package contact;

import app.context.ActivityContext;
import app.resources3.LocalizedItem;

/**
 * When in the day the client wants to be contacted about an application; sent by its name. The
 * text is "contact_time.&lt;lower-case name&gt;".
 */
public enum ContactTime implements LocalizedItem {
	MORNING,
	AFTERNOON,
	EVENING;

	/** The time of that exact name, or null. */
	public static ContactTime getContactTimeByName(final String name) {
		for (final ContactTime time : values()) {
			if (time.name().equals(name)) {
				return time;
			}
		}
		return null;
	}

	@Override
	public final String toLocalizedString(final ActivityContext context) {
		return context.withSession(null).withPath("contact_time").session.getString(name().toLowerCase(java.util.Locale.ROOT));
	}
}

package app.tabs;

import java.io.Serializable;

/**
 * One tab of a tab strip, titled by a text key.
 */
public final class TabItem implements Serializable {
	private static final long serialVersionUID = 6181936522017345871L;

	public final String title;

	public TabItem(final String title) {
		// The text key is kept as given; null is not checked.
		this.title = title;
	}
}

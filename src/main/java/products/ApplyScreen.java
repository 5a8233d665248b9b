package products;

import app.config.SessionController;
import app.products.ProductSection;

/** More → Apply: the product sections of {@link ProductSection}. */
public final class ApplyScreen extends ProductSection {
	private static final long serialVersionUID = 5526091180446320113L;

	/**
	 * Behaves as ProductSection; only the type differs.
	 */
	public ApplyScreen(final SessionController session) {
		super(session);
	}
}

package products;

import app.products.OpenInvestmentController;

import java.io.Serializable;

/** The tap on the investment type of the open-investment form: it opens the picker of the types. */
public final class InvestmentTypeClick implements Serializable {
	private static final long serialVersionUID = 2036815509713466082L;

	public final OpenInvestmentController controller;

	public InvestmentTypeClick(final OpenInvestmentController controller) {
		// The tap is Serializable, so the controller must be too when it is written; else
		// NotSerializableException.
		this.controller = controller;
	}
}

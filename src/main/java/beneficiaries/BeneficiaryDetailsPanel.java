package beneficiaries;

import app.beneficiaries.InternationalBeneficiaryDetailController;
import app.config.SessionViewFactory;
import app.transferdetails.TransferDetailsController;

/**
 * The content of an international beneficiary's detail: it loads the beneficiary and the
 * countries, then shows the bank and personal details ({@link TransferDetailsController}).
 */
public final class BeneficiaryDetailsPanel extends TransferDetailsController {

	/** The detail screen the panel is part of; the same as {@link #loader}. */
	public final InternationalBeneficiaryDetailController.DetailView owner, loader;
	public final SessionViewFactory factory;
	public final int padding;

	public BeneficiaryDetailsPanel(final InternationalBeneficiaryDetailController.DetailView owner, final SessionViewFactory factory, final int padding) {
		// Set before the loads start: their callbacks read them.
		this.owner = owner;
		// The same owner, for code that reads it by the name loader.
		this.loader = owner;
		this.factory = factory;
		this.padding = padding;
		// Calls the superclass constructor only after the fields are set.
		super(factory);
	}
}

/*
 * A text view that stands for one beneficiary, held in a public field;
 * BeneficiarySelectionObserver reads that field to decide whether the button is shown as active.
 */
package app.beneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import app.context.ActivityContext;

/**
 * Beneficiary chooser.
 */
public final class BeneficiaryButton extends LocalizedTextView
{
    // =========================================================================
    // Instance Variables
    // =========================================================================

    public Beneficiary beneficiary;

    public BeneficiaryButton(final ActivityContext context)
    {
        super(context);
    }

    // =========================================================================
    // Public Methods
    // =========================================================================

    @Override
    public final String getTypeName()
    {
        // Every instance returns this same fixed name for its view type.
        return "beneficiary_button";
    }
}

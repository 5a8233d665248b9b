package app.beneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbanklib.views.LocalizedTextView;

/**
 * Beneficiary chooser.
 */
public final class BeneficiaryButton extends LocalizedTextView
{
    // =========================================================================
    // Instance Variables
    // =========================================================================

    public Beneficiary beneficiary;

    // =========================================================================
    // Public Methods
    // =========================================================================

    @Override
    public final String getKey()
    {
        // The localization key is fixed, so every beneficiary button shows the same localized
        // text.
        return "beneficiary_button";
    }
}

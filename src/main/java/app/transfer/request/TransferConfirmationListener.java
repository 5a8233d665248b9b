/*
 * Ends the domestic payment form with TRUE once the confirmation step it listens to returns TRUE.
 */
package app.transfer.request;

import navigation.ResultCallback;

import java.io.Serializable;

public final class TransferConfirmationListener extends ResultCallback
{
    public final DomesticPaymentForm domesticPaymentForm;

    public TransferConfirmationListener(DomesticPaymentForm domesticPaymentForm) {
        super();
        this.domesticPaymentForm = domesticPaymentForm;
    }

    @Override public void onResult(Serializable serializable)
    {
        // FALSE or null is ignored; a non-Boolean result throws ClassCastException.
        Boolean result = (Boolean) serializable;
        if (Boolean.TRUE.equals(result)) {
            domesticPaymentForm.setResult(Boolean.TRUE);
        }
    }
}

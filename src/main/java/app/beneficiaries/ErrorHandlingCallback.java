/*
 * Handles the loaded details of an international beneficiary. On success it publishes the
 * beneficiary to the controller's beneficiaryLiveData and sets whether the edit button is enabled.
 * On error it shows the error and finishes the controller with FALSE.
 */
package app.beneficiaries;

import app.cache.CacheEntry;
import app.config.SessionController;
import beneficiary.InternationalBeneficiary;
import app.transferdetails.TransferDetailsController;
import beneficiaries.BeneficiaryDetailsPanel;

public final class ErrorHandlingCallback extends TransferDetailsController.ResultCallback {
    public final BeneficiaryDetailsPanel request;

    public ErrorHandlingCallback(BeneficiaryDetailsPanel detailRequest, CacheEntry cacheEntry) {
        detailRequest.super(cacheEntry);
        this.request = detailRequest;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast expects an InternationalBeneficiary; any other response type throws
        // ClassCastException.
        InternationalBeneficiary internationalBeneficiary = (InternationalBeneficiary) o;
        // The loaded object goes to beneficiaryLiveData, while the edit state below reads the
        // controller's existing beneficiary field, not this response.
        this.request.loader.controller.beneficiaryLiveData.setValue(internationalBeneficiary);
        // The client's own beneficiary can be changed; the bank's cannot.
        this.request.owner.editButton.enabled(!this.request.loader.controller.beneficiary.isSelected());
    }

    @Override
    public final void onError(Exception exc) {
        // The error is shown first, then the controller finishes with FALSE.
        this.request.loader.controller.getSession().showError(exc);
        this.request.loader.controller.finish(Boolean.FALSE);
    }
}

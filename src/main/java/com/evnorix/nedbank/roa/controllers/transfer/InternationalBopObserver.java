/*
 * Finishes an international payment once a BopCategory is chosen. The category is stored on the
 * payment request, and a PaymentSubmitTask is started with the controller's account and form
 * model. The task's outcome goes to a PaymentSubmitListener for the same controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class InternationalBopObserver extends paging.ObservingScope.Observer<com.evnorix.nedbank.roa.ws.model.transfer.BopCategory> {

    public InternationalBopObserver(InternationalPaymentController owner,
                                    paging.ObservingScope invokeTracker,
                                    properties.Property innerContext,
                                    payments.InternationalPayment request) {
        invokeTracker.super(innerContext);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onChanged(binding.ValueEvent<com.evnorix.nedbank.roa.ws.model.transfer.BopCategory> event) {
        if ((event != null) && (event.getValue() != null)) {
            this.request.setInternationalBopCategory(event.getValue());
            new PaymentSubmitTask((appcore.AppController) owner.getAppController(),
                    this.request,
                    owner.account,
                    owner.formModel).execute(new PaymentSubmitListener(owner));
            // The category page's selection is cleared after submitting; a null value reaching
            // this observer is skipped by the check above, so no second submit starts.
            this.owner.categoryPage.selection.setValue(null);
        }
    }

    public final InternationalPaymentController owner;
    public final payments.InternationalPayment request;
}

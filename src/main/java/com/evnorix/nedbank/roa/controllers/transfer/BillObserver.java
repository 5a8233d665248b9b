/*
 * Relays the result of a bill-beneficiaries load to its host: success stores the response in the
 * host's value, and failure shows the error and closes the host.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillBeneficiariesResponse;
import app.observable.Observables;
import ui.controllers.ChildControllers;

public final class BillObserver extends Observables.ResultObserver<BillBeneficiariesResponse>
{
    public final BillController controller;

    /**
     * @param controller The host.
     * @param host The parent controller to detach subscriptions on unbind.
     * @param target The result holder.
     */
    public BillObserver(final BillController controller,
                        final ChildControllers host,
                        final ResultHolder<BillBeneficiariesResponse> target)
    {
        host.super(target);
        this.controller = controller;
    }

    @Override
    public final void onError(final Exception error)
    {
        // The error is shown first, then the host finishes with a FALSE result, so no beneficiary
        // response is stored on this path.
        controller.getContext().getNavigator().showError(error);
        controller.finish(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(final BillBeneficiariesResponse data)
    {
        controller.beneficiariesResponse.setValue(data);
    }
}

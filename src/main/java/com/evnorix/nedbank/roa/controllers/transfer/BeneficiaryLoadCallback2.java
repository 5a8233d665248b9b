/*
 * Waits for the beneficiary list load of MultiplePaymentController2 and handles only its first
 * non-null result. A successful load passes the list, with the provider key, to a
 * BeneficiaryLoadTask, and a FALSE result from that task sends the controller back. A failed load
 * with status 2 also goes back, while any other failure leaves the screen as it is.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import callback.SerializableCallback;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.cache.LoadResult;
import app.observable.PersistentValue;

import java.io.Serializable;
import java.util.ArrayList;

public final class BeneficiaryLoadCallback2 extends ChildControllers.Subscription<LoadResult<ArrayList<Beneficiary>>> {
    public final MultiplePaymentController2 owner;

    public BeneficiaryLoadCallback2(MultiplePaymentController2 multiplePaymentController2, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.owner = multiplePaymentController2;
    }

    @Override
    public void onChanged(EventValue<LoadResult<ArrayList<Beneficiary>>> event) {
        if (event.getValue() != null) {
            // Unbinding before handling means later changes to the loaded value are never
            // processed.
            unbind();
            if (((LoadResult) event.getValue()).isSuccess()) {
                new BeneficiaryLoadTask(this.owner.getContext(), this.owner.provider.key, ((ArrayList) ((LoadResult) event.getValue()).data)).execute(new SerializableCallback() {
                    @Override
                    public void onResult(Serializable serializable) {
                        Boolean bool = (Boolean) serializable;
                        // Only an explicit FALSE goes back; TRUE or null keeps the screen open.
                        if (Boolean.FALSE.equals(bool)) {
                            BeneficiaryLoadCallback2.this.owner.goBack();
                        }
                    }
                });
                return;
            }
            boolean cancelled = ((LoadResult) event.getValue()).status == 2;
            if (cancelled) {
                this.owner.goBack();
            }
        }
    }
}

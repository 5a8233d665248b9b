/*
 * Receives the add-bill confirmation result and finishes the owning NewBillController with it only
 * when it is Boolean.TRUE; false or null leave it open.
 */
package app.bills;

import navigation.ResultCallback;

import java.io.Serializable;

public final class ConfirmCallback extends ResultCallback {
    public final AddBillCallback owner;

    public ConfirmCallback(AddBillCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Serializable result) {
        Boolean paymentConfirmed = ((Boolean) result);
        if (Boolean.TRUE.equals(paymentConfirmed)) {
            this.owner.parent.finishWithResult(paymentConfirmed);
        }
    }
}

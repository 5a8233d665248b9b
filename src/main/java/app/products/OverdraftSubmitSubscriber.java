/*
 * Waits for the overdraft submission and, on success, opens OverdraftSuccessController with a
 * ConfirmResultHandler, so a TRUE result from that screen toggles the confirm controller.
 */
package app.products;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

import app.cache.ResultHolder;
import ui.controllers.ChildControllers;

public final class OverdraftSubmitSubscriber extends ChildControllers.LoadObserver {

    public final OverdraftConfirmController controller;

    public OverdraftSubmitSubscriber(OverdraftConfirmController oc, ChildControllers p, ResultHolder d) {

        controller = oc;
        // Qualified super call that registers this observer with the given children and result
        // holder.
        p.super(d);
    }

    @Override
    public final void onSuccess(Object v) {

        EmptyResponse response = (EmptyResponse) v;
        OverdraftSuccessController o = new OverdraftSuccessController(controller.getContext());
        o.loadWithCallback(new ConfirmResultHandler(controller));
    }
}

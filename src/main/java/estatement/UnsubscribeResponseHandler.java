/*
 * On a successful unsubscribe response, clears the fragment's loading state and opens
 * EstatementUnsubscribeScreenAlt from the fragment's controller. It passes a
 * CancelConfirmListener, which closes the fragment when the page returns TRUE.
 */
package estatement;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

public final class UnsubscribeResponseHandler extends ChildControllers.LoadObserver {
    public final UnsubscribeFragment screen;

    @Override
    public final void onSuccess(Object obj) {
        EmptyResponse response = (EmptyResponse) obj;
        Boolean bool = Boolean.FALSE;
        UnsubscribeFragment unsubscribeFragment = screen;
        // Loading is cleared before the success page is opened.
        unsubscribeFragment.setLoading(bool);
        new EstatementUnsubscribeScreenAlt(unsubscribeFragment.getController()).load(new CancelConfirmListener(this));
    }

    public UnsubscribeResponseHandler(UnsubscribeFragment unsubscribeFragment, ChildControllers childControllers, ResultHolder holder) {
        childControllers.super(holder);
        this.screen = unsubscribeFragment;
    }
}

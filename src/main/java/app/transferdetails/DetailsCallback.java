/*
 * Bridges an AsyncView load result to a TransferDetailsController.ResultCallback: it forwards the
 * error or response, then lowers the controller's pending count and asks it to render.
 */
package app.transferdetails;

import com.evnorix.zendroid.views.AsyncView;

import app.cache.CacheEntry;

public final class DetailsCallback extends AsyncView.Callback<Object> {
    public final TransferDetailsController.ResultCallback callback;

    public DetailsCallback(final TransferDetailsController.ResultCallback callback, final CacheEntry entry) {
        callback.controller().super(entry);

        this.callback = callback;
    }

    @Override
    public final void onError(final Exception exception) {
        // Forwarding comes first so the callback's handling is done before render may build the
        // screen; with two loads pending, the first completion leaves 1 and render does nothing,
        // the second leaves 0 and builds it.
        callback.onError(exception);

        final TransferDetailsController controller = callback.controller();
        controller.pendingCount.getAndDecrement();
        controller.render();
    }

    @Override
    public final void onSuccess(final Object response) {
        callback.onSuccess(response);

        final TransferDetailsController controller = callback.controller();
        controller.pendingCount.getAndDecrement();
        controller.render();
    }
}

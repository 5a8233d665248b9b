/*
 * The completion callback that PendingApiCall.updateRegistry attaches. unregister removes its
 * pending result from the registry's pendingResults map, so a later cancelAll skips it.
 */
package api.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;

import apiclient.PendingResponse;

public final class PendingResultRemover implements PendingResponse.CompletionCallback {
    public final ClientRegistry registry;
    public final BasePendingResult pendingResult;

    public PendingResultRemover(ClientRegistry clientRegistry, com.google.android.gms.common.api.internal.a_2 pendingResult) {
        this.registry = clientRegistry;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void unregister() {
        this.registry.pendingResults.remove(this.pendingResult);
    }
}

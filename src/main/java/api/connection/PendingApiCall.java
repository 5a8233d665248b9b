/*
 * Adapts a pending-result call to the ApiCall contract. run invokes the call's g with the session
 * client, and every error path ends in h with a status. updateRegistry records the call in the
 * registry's pendingResults and removes it again through a PendingResultRemover, either at once or
 * later through the call's c collection.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.clearcut.z3_2;

import apiclient.AbstractFormController;

public final class PendingApiCall extends ApiCall {
    /**
     * The constructor takes a z3_2 and stores it here as this type; every later call goes through
     * this field.
     */
    public final com.google.android.gms.common.api.internal.a_2 pendingCall;

    public PendingApiCall(z3_2 call) {
        super(2);
        this.pendingCall = call;
    }

    @Override
    public final void onFailure(@NonNull Status status) {
        // An IllegalStateException from h is swallowed, so reporting a failure never throws out of
        // this method.
        try {
            this.pendingCall.h(status);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final void onException(@NonNull RuntimeException runtimeException) {
        // Builds a status with code 10 from the exception's simple name and its localized message.
        Status status = new Status(10, androidx.fragment.app.m.l(runtimeException.getClass().getSimpleName(), ": ", runtimeException.getLocalizedMessage()));
        try {
            this.pendingCall.h(status);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final void run(ClientSession clientSession) throws DeadObjectException {
        try {
            com.google.android.gms.common.api.internal.a_2 pendingCall = this.pendingCall;
            AbstractFormController.Client client = clientSession.client;
            pendingCall.getClass();
            try {
                pendingCall.g((AbstractFormController.Client) client);
            } catch (DeadObjectException e) {
                // Both remote error branches pass h the same five-argument status with values 1
                // and 8 and the exception message; only the dead-binder branch rethrows
                // afterwards.
                pendingCall.h(new Status(1, 8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e) {
                pendingCall.h(new Status(1, 8, e.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e) {
            // This catches runtime errors from g, and also an IllegalStateException from h in the
            // branches above, which onException then swallows on its own call to h.
            onException(e);
        }
    }

    @Override
    public final void updateRegistry(@NonNull ClientRegistry clientRegistry, boolean z) {
        com.google.android.gms.common.api.internal.a_2 pendingCall = this.pendingCall;
        // The flag z sets whether ClientRegistry.cancelAll with a false argument still reaches
        // this entry.
        clientRegistry.pendingResults.put(pendingCall, z);
        PendingResultRemover pendingResultRemover = new PendingResultRemover(clientRegistry, pendingCall);
        pendingCall.getClass();
        // Checking c() and adding to the c collection happen under the call's lock a, so a remover
        // is either run at once or queued, never both.
        synchronized (pendingCall.a) {
            if (pendingCall.c()) {
                pendingResultRemover.unregister();
            } else {
                pendingCall.c.add(pendingResultRemover);
            }
        }
    }
}

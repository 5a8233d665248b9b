/*
 * One operation run against a connected client; both callers pass their TaskSource as obj.
 */
package api.connection;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import apiclient.AbstractFormController;

public interface RemoteCall<T, U> {
    void execute(@NonNull AbstractFormController.Client client, @NonNull Object obj) throws RemoteException;
}

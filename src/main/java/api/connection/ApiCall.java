/*
 * Base for operations run against a ClientSession. Each subclass fixes type, run does the work,
 * onFailure and onException report errors, and updateRegistry records the call in a
 * ClientRegistry.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int type;

    public ApiCall(int i2) {
        this.type = i2;
    }

    /**
     * Builds a status with code 19 and the message "SimpleName: message". For example, a
     * DeadObjectException with message "gone" gives "DeadObjectException: gone", and a null
     * message gives "DeadObjectException: null".
     */
    public static Status createStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedMessage);
    }

    public abstract void onFailure(@NonNull Status status);

    public abstract void onException(@NonNull RuntimeException runtimeException);

    public abstract void run(ClientSession clientSession) throws DeadObjectException;

    public abstract void updateRegistry(@NonNull ClientRegistry clientRegistry, boolean z);
}

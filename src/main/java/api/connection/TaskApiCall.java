/*
 * Base for calls that complete a TaskSource. run wraps the subclass's doExecute and turns each
 * failure into a task exception: remote errors become a StatusException with code 19, and runtime
 * errors are passed through as they are.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import apiclient.StatusException;
import tasks.TaskSource;

public abstract class TaskApiCall extends ApiCallBase {
    public final TaskSource taskSource;

    public TaskApiCall(int i2, TaskSource taskSource) {
        super(i2);
        this.taskSource = taskSource;
    }

    @Override
    public final void onFailure(@NonNull Status status) {
        this.taskSource.setException(new StatusException(status));
    }

    @Override
    public final void onException(@NonNull RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void run(ClientSession clientSession) throws DeadObjectException {
        try {
            doExecute(clientSession);
        } catch (DeadObjectException e) {
            // The task is failed before the dead binder is rethrown, so waiters see the error even
            // though the exception still goes on to the caller.
            onFailure(ApiCall.createStatus(e));
            throw e;
        } catch (RemoteException e) {
            onFailure(ApiCall.createStatus(e));
        } catch (RuntimeException e) {
            // Runtime errors, including class casts in subclasses, complete the task directly and
            // are not rethrown.
            this.taskSource.setException(e);
        }
    }

    public abstract void doExecute(ClientSession clientSession) throws RemoteException;
}

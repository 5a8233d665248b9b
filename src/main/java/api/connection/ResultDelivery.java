/*
 * Completes a TaskSource from a status: a result on success, otherwise an exception.
 */
package api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import apiclient.ResolvableStatusException;
import apiclient.StatusException;
import tasks.TaskSource;

public final class ResultDelivery {
    public static void deliverResult(@NonNull Status status, Object obj, @NonNull TaskSource taskSource) {
        boolean z = false;
        // A status code of zero or below counts as success.
        if (status.c <= 0) {
            z = true;
        }
        if (z) {
            taskSource.setResult(obj);
            return;
        }
        // A non-null e yields a ResolvableStatusException and a null e a plain StatusException,
        // set on the task itself rather than through the task source.
        taskSource.task.setException(status.e != null ? new ResolvableStatusException(status) : new StatusException(status));
    }
}

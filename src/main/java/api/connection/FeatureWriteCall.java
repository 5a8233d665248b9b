/*
 * A best-effort type-2 write that runs the builder's RemoteCall against the session's client and
 * completes a TaskSource. Failures become StatusException or ResolvableStatusException.
 * updateRegistry adds the task source to the ClientRegistry with a flag and queues a
 * RemoveTaskListener, so the entry stays only while the task is incomplete and cancelAll can fail
 * it in the meantime.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import apiclient.AbstractFormController;
import apiclient.ResolvableStatusException;
import apiclient.StatusException;
import tasks.CompleteListenerEntry;
import tasks.DefaultExecutors;
import tasks.TaskImpl;
import tasks.TaskSource;

public final class FeatureWriteCall extends ApiCallBase {
    public final TaskSource taskSource;
    public final FeatureMethod method;
    public final ResultDelivery resultDelivery;

    public FeatureWriteCall(BuilderFeatureMethod builderFeatureMethod, TaskSource taskSource, ResultDelivery resultDelivery) {
        super(2);
        this.taskSource = taskSource;
        this.method = builderFeatureMethod;
        this.resultDelivery = resultDelivery;
        // Methods that want missing features auto-resolved are rejected at construction, so
        // canAutoResolve always returns false for instances that exist.
        if (builderFeatureMethod.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailure(@NonNull Status status) {
        this.resultDelivery.getClass();
        // A status with a non-null e becomes a ResolvableStatusException; otherwise it becomes a
        // plain StatusException.
        this.taskSource.setException(status.e != null ? new ResolvableStatusException(status) : new StatusException(status));
    }

    @Override
    public final void onException(@NonNull RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void run(ClientSession clientSession) throws DeadObjectException {
        try {
            FeatureMethod method = this.method;
            AbstractFormController.Client client = clientSession.client;
            ((BuilderFeatureMethod) method).builder.remoteCall.execute((AbstractFormController.Client) client, this.taskSource);
        } catch (DeadObjectException e) {
            // A dead binder is rethrown without completing the task source, unlike TaskApiCall,
            // which fails the task first.
            throw e;
        } catch (RemoteException e) {
            // Other remote errors complete the task with code 19 through onFailure; createStatus
            // uses the two-argument Status constructor.
            onFailure(ApiCall.createStatus(e));
        } catch (RuntimeException e) {
            // Runtime errors from the call go straight to the task source, just as onException
            // does.
            this.taskSource.setException(e);
        }
    }

    @Override
    public final void updateRegistry(@NonNull ClientRegistry clientRegistry, boolean z) {
        // The flag z is stored with the task source, and ClientRegistry.cancelAll with a false
        // argument fails only entries stored with true.
        clientRegistry.taskSources.put(this.taskSource, z);
        TaskSource taskSource = this.taskSource;
        TaskImpl task = taskSource.task;
        RemoveTaskListener removeTaskListener = new RemoveTaskListener(clientRegistry, taskSource);
        task.getClass();
        // Drops the task source from the registry once its task completes.
        CompleteListenerEntry entry = new CompleteListenerEntry(DefaultExecutors.DEFAULT, removeTaskListener);
        // The removal listener runs on DefaultExecutors.DEFAULT; flushListeners is called right
        // after the entry is queued.
        task.listenerQueue.add(entry);
        task.flushListeners();
    }

    @Override
    public final boolean canAutoResolve(ClientSession clientSession) {
        return this.method.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientSession clientSession) {
        return this.method.features;
    }
}

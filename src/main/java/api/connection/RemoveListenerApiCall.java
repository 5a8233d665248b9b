/*
 * A type-4 task call that removes a listener registered by FeatureTaskApiCall. It looks up the
 * RegistrationPair in the session's registrations by key to answer the feature questions, and
 * doExecute removes that pair and runs its unregister call. updateRegistry does nothing, so
 * cancelAll never reaches this task.
 */
package api.connection;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

import apiclient.AbstractFormController;
import tasks.TaskSource;

public final class RemoveListenerApiCall extends TaskApiCall {
    public final ListenerHolder.ListenerKey listenerKey;

    public RemoveListenerApiCall(ListenerHolder.ListenerKey listenerKey, TaskSource taskSource) {
        super(4, taskSource);
        this.listenerKey = listenerKey;
    }

    @Override
    public final void updateRegistry(@NonNull ClientRegistry clientRegistry, boolean z) {
    }

    @Override
    public final boolean canAutoResolve(ClientSession clientSession) {
        RegistrationPair registrationPair = (RegistrationPair) clientSession.registrations.get(this.listenerKey);
        // Returns false when nothing is registered under the key, so an unknown key never asks for
        // auto-resolution.
        return registrationPair != null && registrationPair.registerMethod.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientSession clientSession) {
        RegistrationPair registrationPair = (RegistrationPair) clientSession.registrations.get(this.listenerKey);
        if (registrationPair == null) {
            return null;
        }
        return registrationPair.registerMethod.features;
    }

    @Override
    public final void doExecute(ClientSession clientSession) throws RemoteException {
        // The pair is removed before the unregister call runs. If that call throws, the entry is
        // already gone and the holder's listener and key remain set, while TaskApiCall.run fails
        // the task.
        RegistrationPair registrationPair = (RegistrationPair) clientSession.registrations.remove(this.listenerKey);
        TaskSource taskSource = this.taskSource;
        // Nothing was registered under this key.
        if (registrationPair == null) {
            // trySetResult is used here, not setResult, so an already completed task source is
            // left as it was.
            taskSource.trySetResult(Boolean.FALSE);
            return;
        }
        UnregisterMethod unregisterMethod = registrationPair.unregisterMethod;
        AbstractFormController.Client client = clientSession.client;
        // Any unregister method other than UnregisterMethodImpl throws ClassCastException here,
        // which TaskApiCall.run passes to the task source.
        UnregisterMethodImpl unregisterMethodImpl = (UnregisterMethodImpl) unregisterMethod;
        unregisterMethodImpl.registration.unregisterCall.execute((AbstractFormController.Client) client, taskSource);
        ListenerHolder listenerHolder = registrationPair.registerMethod.holder;
        // Clearing both holder fields after a successful unregister means a later
        // FeatureTaskApiCall on this holder stores nothing until a key is set again.
        listenerHolder.listener = null;
        listenerHolder.key = null;
    }
}

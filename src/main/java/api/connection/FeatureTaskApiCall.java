/*
 * A type-3 task call that registers a listener. run, inherited from TaskApiCall, calls doExecute,
 * which runs the register call and records the pair in the session's registrations so that
 * RemoveListenerApiCall can find it later. updateRegistry does nothing, so
 * ClientRegistry.cancelAll never reaches this task source.
 */
package api.connection;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

import apiclient.AbstractFormController;
import tasks.TaskSource;

public final class FeatureTaskApiCall extends TaskApiCall {
    public final RegistrationPair registration;

    public FeatureTaskApiCall(RegistrationPair registrationPair, TaskSource taskSource) {
        super(3, taskSource);
        this.registration = registrationPair;
    }

    @Override
    public final void updateRegistry(@NonNull ClientRegistry clientRegistry, boolean z) {
    }

    @Override
    public final boolean canAutoResolve(ClientSession clientSession) {
        // RegisterMethod always sets autoResolve to true, so this returns true for every
        // RegisterMethod.
        return this.registration.registerMethod.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientSession clientSession) {
        return this.registration.registerMethod.features;
    }

    @Override
    public final void doExecute(ClientSession clientSession) throws RemoteException {
        // The cast fails for any RegisterMethod other than RegisterMethodImpl; TaskApiCall.run
        // then passes the ClassCastException to the task source.
        RegisterMethod registerMethod = this.registration.registerMethod;
        AbstractFormController.Client client = clientSession.client;
        RegisterMethodImpl registerMethodImpl = (RegisterMethodImpl) registerMethod;
        registerMethodImpl.registration.registerCall.execute((AbstractFormController.Client) client, this.taskSource);
        // The pair is stored only after the register call returns, so a call that throws leaves no
        // entry, and a holder with a null key is never stored.
        ListenerHolder.ListenerKey key = this.registration.registerMethod.holder.key;
        if (key != null) {
            clientSession.registrations.put(key, this.registration);
        }
    }
}

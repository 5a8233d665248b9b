/*
 * A connection client that does nothing. It reports no scopes, no required features, no account
 * need, no Google Play services need, minimum APK version 0 and no start action, and it ignores
 * account accessors. All of its state, connection and lifecycle methods end in throw null, which
 * in Java raises NullPointerException, so calling any of them never yields a result.
 */
package api.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import apiclient.AbstractFormController;
import clientcommon.Checks;
import clientcommon.ServiceClient;

public final class StubConnectionClient implements AbstractFormController.Client, ServiceConnection {
    @Override
    public final void setAccountAccessor(@NonNull TextFormController controller) {
    }

    @Override
    @NonNull
    public final Set<Scope> getScopes() {
        // An empty immutable set is returned, so callers get no scopes and cannot add to it.
        return Collections.emptySet();
    }

    @Override
    public final void validateAccount(com.google.android.gms.common.internal.b_2 accessor, Set<Scope> set) {
    }

    @Override
    public final void reportError(@NonNull String str) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    @NonNull
    public final Feature[] getRequiredFeatures() {
        // A fresh empty array is built on each call, so nothing is shared between callers.
        return new Feature[0];
    }

    @Override
    @NonNull
    public final String getEndpointPackageName() {
        // Passes null to Checks.checkNotNull; if that check returns, the throw null that follows
        // still raises NullPointerException.
        Checks.checkNotNull(null);
        throw null;
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final String getStartServiceAction() {
        return null;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public final void setStateListener(@NonNull ServiceClient.StateCallbacks callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void onServiceConnected(@NonNull ComponentName componentName, @NonNull IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@NonNull ComponentName componentName) {
        throw null;
    }

    @Override
    public final void disconnect() {
        throw null;
    }
}

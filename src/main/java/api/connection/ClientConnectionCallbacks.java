/*
 * Routes connection events into the sign-in session. A connect starts signIn with this object as
 * its callback, a suspension disconnects signInClient, and a failure is passed to failureListener.
 * The constructor takes its scopes from the config and always uses the default factory.
 */
package api.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

import apiclient.ApiConnection;
import clientcommon.ClientConfig;
import handlers.ApiHandler;
import signin.ClientFactory;
import signin.SignInDefaults;
import signin.SignInSession;
import signinbase.SignInCallbacks;

public final class ClientConnectionCallbacks extends SignInCallbacks implements ApiConnection.ConnectionListener, ApiConnection.FailureListener {
    public static final ClientFactory DEFAULT_CLIENT_FACTORY = SignInDefaults.FACTORY;

    /**
     * Not set by the constructor, so it must be assigned before onConnected or
     * onConnectionSuspended runs, or those calls throw NullPointerException.
     */
    public SignInSession signInClient;
    /**
     * Also assigned outside the constructor; onConnectionFailed casts it to ClientSignInListener,
     * so any other type throws ClassCastException there.
     */
    public SignInListener failureListener;
    public final Context context;
    public final Handler handler;
    public final ClientConfig clientSettings;
    public final Set scopes;
    public final ClientFactory clientFactory;

    public ClientConnectionCallbacks(Context context, ApiHandler apiHandler, @NonNull ClientConfig config) {
        this.context = context;
        this.handler = apiHandler;
        this.clientSettings = config;
        this.scopes = config.scopes;
        this.clientFactory = DEFAULT_CLIENT_FACTORY;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.signInClient.signIn(this);
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ((ClientSignInListener) this.failureListener).handleFailure(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.signInClient.disconnect();
    }
}

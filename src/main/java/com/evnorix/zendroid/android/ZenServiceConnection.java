/*
 * Connects a bound Android service to a callback. When the service connects, onServiceConnected
 * unwraps the ZenService from its local binder, opens an ActiveHandle session on the service's
 * context and passes that context to the callback. unbind undoes this on the callback's activity
 * and releases the session. In this class, service and session are set together on connect and
 * cleared together in unbind, so unbind does nothing when no service is held.
 */
package com.evnorix.zendroid.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.context.ServiceContext;
import app.resources.ResourceSet;

import app.util.Logger;


public final class ZenServiceConnection<RES extends ResourceSet, ZC extends ServiceContext<RES>> {

    static {
        Logger.forClass(ZenServiceConnection.class);
    }

    public final ServiceCallback<ZC> callback;
    public ZenService<RES, ZC> service;
    public ServiceContext.ActiveHandle session;

    public interface ServiceCallback<ZC extends ServiceContext> {

        void onServiceReady(ZC zc);
    }

    public final ServiceConnection connection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            @SuppressWarnings("unchecked")
            ZenService<RES, ZC> boundService = ((ZenService<RES, ZC>.LocalBinder) service).getService();
            ZenServiceConnection.this.service = boundService;
            ZC context = boundService.zenContext;
            // The session is opened before the callback runs and stays open until unbind releases
            // it.
            session = context.new ActiveHandle<>(false);
            callback.onServiceReady(context);
        }
        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // A lost connection runs the same cleanup as an explicit unbind.
            unbind();
        }
    };

    public ZenServiceConnection(ServiceCallback<ZC> callback, Class<? extends ZenService> serviceType) {
        this.callback = callback;
    }

    public final void unbind() {
        if (service != null) {
            // unbind requires the callback to be a ZenActivity; any other ServiceCallback
            // implementation makes this cast throw.
            ZenActivity activity = (ZenActivity) callback;
            ServiceContext zenContext = activity.zenContext;
            // Drop the listener and the content before the context field is cleared below.
            zenContext.languageChangeCounter.removeListener(activity.contextStateListener);
            activity.setContentView(activity.placeholderView);
            activity.overlayView = null;
            activity.currentContent = null;
            activity.zenContext = null;
            // Released after the activity has dropped its context, then nulled together with
            // service so a repeated unbind skips this block.
            session.release();
            session = null;
            service = null;
        }
    }
}

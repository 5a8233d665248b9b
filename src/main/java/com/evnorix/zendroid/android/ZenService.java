/*
 * Base bound service that owns the ServiceContext and hands itself to clients in the same process
 * through LocalBinder. On platform levels up to 18, construction puts the PrngFix SHA1PRNG
 * provider first and checks that both default and SHA1PRNG SecureRandom instances use it; levels
 * 16 to 18 first seed the native generator. onCreate restores the context from the
 * applicationState file or builds one with createContext, and onDestroy destroys it.
 * onStartCommand passes the inactivity action on to the context.
 */
package com.evnorix.zendroid.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.util.FileUtils;
import app.util.Logger;

import app.context.ServiceContext;

import app.config.SessionController;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import app.resources.ResourceSet;

import security.PrngFix;

import app.util.AnnotationUtils;

public abstract class ZenService<RES extends ResourceSet, ZC extends ServiceContext<RES>> extends Service {

    public static final Logger LOG = Logger.forClass(ZenService.class);
    public ZC zenContext;
    public boolean started;

    public ZenService() {
        int sdkInt = PrngFix.sdkVersion;
        // Seed the OpenSSL PRNG and install the SHA1PRNG provider on old platform versions
        if (sdkInt >= 16 && sdkInt <= 18) {
            try {
                Class.forName("org.apache.harmony.xnet.provider.jsse.NativeCrypto").getMethod("RAND_seed", byte[].class).invoke(null, new Object[]{PrngFix.seed()});
                int bytesRead = ((Integer) Class.forName("org.apache.harmony.xnet.provider.jsse.NativeCrypto").getMethod("RAND_load_file", String.class, Long.TYPE).invoke(null, "/dev/urandom", Integer.valueOf(1024))).intValue();
                if (bytesRead != 1024) {
                    throw new IOException("Unexpected number of bytes read from Linux PRNG: " + bytesRead);
                }
            } catch (Exception e) {
                throw new SecurityException("Failed to seed OpenSSL PRNG", e);
            }
        }
        if (sdkInt <= 18) {
            Provider[] availableProviders = Security.getProviders("SecureRandom.SHA1PRNG");
            // The provider is inserted only when none offers SHA1PRNG or the first one is not
            // PrngFix's.
            if (availableProviders == null || availableProviders.length < 1 || !PrngFix.Sha1PrngProvider.class.equals(availableProviders[0].getClass())) {
                Security.insertProviderAt(new PrngFix.Sha1PrngProvider(), 1);
            }
            // The provider is checked both through the default constructor and by algorithm name;
            // either one landing elsewhere aborts construction.
            SecureRandom random = new SecureRandom();
            if (!PrngFix.Sha1PrngProvider.class.equals(random.getProvider().getClass())) {
                throw new SecurityException("new SecureRandom() backed by wrong Provider: "
                        + String.valueOf(random.getProvider().getClass()));
            }
            SecureRandom instance;
            try {
                instance = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e2) {
                throw new SecurityException("SHA1PRNG not available", e2);
            }
            if (!PrngFix.Sha1PrngProvider.class.equals(instance.getProvider().getClass())) {
                throw new SecurityException("SecureRandom.getInstance(\"SHA1PRNG\") backed by wrong Provider: "
                        + String.valueOf(instance.getProvider().getClass()));
            }
        }

    }

    public abstract SessionController createContext();

    @Override
    public final IBinder onBind(Intent paramIntent) {
        // A new binder is made for each bind; getService returns the service object itself.
        return new LocalBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Restore a previously saved state; the file is removed after reading
        File stateFile = getFileStreamPath("applicationState");
        ServiceContext restored = null;
        // Any read failure, or a context that reports itself invalid, falls back to a fresh
        // context. The finally block deletes the file in every case, so a bad file is read only
        // once.
        if (stateFile.exists()) {
            try {
                restored = (ServiceContext) new ServiceContext.ContextInputStream<>(this, stateFile).readObject();
                if (!restored.isValid()) {
                    restored = null;
                }
            } catch (IOException e) {
                restored = null;
            } catch (ClassNotFoundException e) {
                restored = null;
            } catch (ServiceContext.StaleStateException e) {
                restored = null;
            } catch (Exception e) {
                restored = null;
            } finally {
                FileUtils.delete(stateFile);
            }
        }
        zenContext = (ZC) restored;
        if (zenContext == null) {
            zenContext = (ZC) createContext();
        }
    }

    @Override
    public final void onDestroy() {
        if (zenContext != null) {
            zenContext.destroy();
            // The field is cleared under the service's own lock.
            synchronized (this) {
                zenContext = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, and the call then only marks the service as started.
        String action = intent == null ? null : intent.getAction();

        started = true;
        if ("com.evnorix.zendroid.action.INACTIVITY".equals(action)) {
            // The inactivity action needs a context to exist, that is, onCreate has run and
            // onDestroy has not.
            AnnotationUtils.checkNotNull(zenContext, "zenContext was not restored");
            zenContext.onInactivity();
        }

        // After killing the service, the system does not restart it unless start intents are
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        // Returning true makes the system call onRebind for later binds.
        return true;
    }


    public final class LocalBinder extends Binder {
        public ZenService<RES, ZC> getService() {
            return ZenService.this;
        }
    }
}

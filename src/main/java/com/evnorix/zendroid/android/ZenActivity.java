/*
 * Base activity that binds to a service holding the ServiceContext and shows a blank placeholder
 * until a screen can be built. Key, touch, trackball, generic motion and accessibility dispatch
 * are all refused while isBlocked holds. onStart first settles runtime permissions through
 * requestMissingPermissions and onRequestPermissionsResult, then connectService binds.
 * onServiceReady stores the context, creates content with createContent and posts
 * showContentRunnable, which builds the screen only while resumed; a change of the language
 * counter rebuilds it the same way. onStop unbinds, and once finish was called disconnectService
 * also deletes the saved state file that ZenService reads back in onCreate.
 */
package com.evnorix.zendroid.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evnorix.nedbank.roa.NedbankService;
import com.evnorix.zendroid.views.Callback;
import com.evnorix.zendroid.views.Selectable;

import app.util.FileUtils;
import app.util.Logger;
import app.util.MainThread;
import com.evnorix.zendroid.views.ViewUtils;

import app.context.ActivityContext;
import app.context.ServiceContext;


import app.observable.EventListener;
import app.observable.EventValue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import navigation.NavigationBuilder;
import navigation.NavigationController;

import permissions.PermissionsHost;

import app.resources3.StringIds;

import app.resources.ResourceSet;

public abstract class ZenActivity<RES extends ResourceSet, ZC extends ServiceContext<RES>> extends AppCompatActivity implements ZenServiceConnection.ServiceCallback<ZC>, PermissionsHost {

    public static final Logger LOG = Logger.forClass(ZenActivity.class);

    /**
     * Blank content shown whenever no built screen is up; onPause gives it a snapshot of the last
     * screen as its background.
     */
    public View placeholderView;
    /**
     * Set by finish so that disconnectService drops the saved state.
     */
    public boolean finishRequested;
    public ZC zenContext;
    /**
     * The built screen currently set as content, or null while the placeholder shows; key dispatch
     * and back handling consult it.
     */
    public Selectable overlayView;
    /**
     * True from onResume to onPause; showContentRunnable builds nothing outside that span.
     */
    public boolean resumed;
    public ActivityContext currentContent;
    public ZenServiceConnection<RES, ZC> serviceConnection;
    public final Class<? extends ZenService> serviceClass = NedbankService.class;
    /**
     * Event time of the previous ACTION_DOWN, for the double-tap check in dispatchTouchEvent.
     */
    public long lastTouchTime;
    public AlertDialog permissionDialog;
    /**
     * Once true, onStart binds without asking for permissions; it survives recreation through the
     * saved instance state.
     */
    public boolean permissionsHandled;
    /**
     * Any positive value makes isBlocked true.
     */
    public int busyCount = 0;
    public final Runnable showContentRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable needs both a resumed activity and a context, and it is posted from
            // onResume and from onServiceReady. Whichever of the two comes last builds the screen.
            if (ZenActivity.this.resumed && ZenActivity.this.zenContext != null) {
                NavigationController navController = ZenActivity.this.createViewFactory(zenContext);
                overlayView = ((NavigationBuilder) navController).build(currentContent);
                ZenActivity.this.setContentView(overlayView.getView());
            }
        }
    };

    public final EventListener<Integer> contextStateListener = new EventListener<Integer>() {
        // -1 means no value has been seen yet, so the first call only records the baseline.
        private int lastValue = -1;

        @Override
        public void onChanged(EventValue<Integer> value) {
            int currentValue = value.getValue().intValue();
            if (lastValue != currentValue) {
                // On a real change, the pending build is cancelled and the placeholder shown. The
                // old content's cache is cleared, fresh content is created and a new build is
                // queued.
                if (lastValue != -1) {
                    MainThread.removeCallbacks(showContentRunnable);
                    ZenActivity.this.setContentView(placeholderView);
                    overlayView = null;
                    if (currentContent != null) {
                        currentContent.clearCache();
                    }
                    ZenActivity.this.currentContent = ZenActivity.this.createContent(ZenActivity.this.zenContext);
                    MainThread.post(showContentRunnable, true);
                }
                lastValue = currentValue;
            }
        }
    };


    @Override
    public List<String> getRequiredPermissions() {
        return null;
    }

    @Override
    public List<String> getRequestedPermissions() {
        // Returns each manifest permission the system knows. Failing to read this app's own
        // package info is rethrown unchecked.
        try {
            PackageManager pkgManager = getPackageManager();
            PackageInfo packageInfo = pkgManager.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            ArrayList list = new ArrayList();
            for (String permissionName : packageInfo.requestedPermissions) {
                try {
                    pkgManager.getPermissionInfo(permissionName, 0);
                    list.add(permissionName);
                } catch (PackageManager.NameNotFoundException ignored) {
                    // Permissions unknown to the system are skipped
                }
            }
            return list;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onPermissionsChecked() {
    }

    @TargetApi(VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent paramMotionEvent) {
        // While blocked, the event is consumed without being dispatched.
        return isBlocked() || super.dispatchGenericMotionEvent(paramMotionEvent);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (isBlocked()) {
            return true;
        }

        // Swallow the menu event if top level view is callback
        if (overlayView instanceof Callback && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // Only the first down of a menu press calls the overlay; ups and repeats are still
            // swallowed.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                ((Callback) overlayView).call();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("RestrictedApi")
    @TargetApi(VERSION_CODES.HONEYCOMB)
    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent paramKeyEvent) {
        return isBlocked() || super.dispatchKeyShortcutEvent(paramKeyEvent);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent paramAccessibilityEvent) {
        return isBlocked() || super.dispatchPopulateAccessibilityEvent(paramAccessibilityEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = true;
        // Touches through an obscuring window, and touches while blocked, are consumed without
        // delivery.
        if ((ev.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0 && !isBlocked()) {
            boolean doubleTap = false;
            // Only downs can count as double taps, so moves and ups are still delivered.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                long touchTime = lastTouchTime;
                // The time is stored before the check, so in a burst of downs each under 250 ms
                // apart, every one after the first is dropped. For example, downs at 1000 and 1200
                // give 200 < 250.
                lastTouchTime = ev.getEventTime();
                // A second touch within 250 ms is swallowed
                doubleTap = (lastTouchTime - touchTime) < 250L;
            }
            if (!doubleTap && !super.dispatchTouchEvent(ev)) {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent paramMotionEvent) {
        return isBlocked() || super.dispatchTrackballEvent(paramMotionEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The placeholder is set first so that there is content before the service connects.
        placeholderView = new View(this);
        setContentView(placeholderView);

        if (savedInstanceState != null) {
            // The OR keeps a true value that was already set.
            permissionsHandled = permissionsHandled | savedInstanceState.getBoolean("PERMISSIONS_WERE_HANDLED", false);
        }
    }

    @Override
    public void onDestroy() {
        disconnectService();

        super.onDestroy();

        // Clear references the input method manager keeps to this activity
        final Object imeService = getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // Each reflective call is tried on its own; any exception, including a missing method,
            // is ignored so that destroy completes.
            final Method windowDismissed = imeService.getClass().getDeclaredMethod("windowDismissed", IBinder.class);
            windowDismissed.setAccessible(true);
            windowDismissed.invoke(imeService, new Object[]{null});
        } catch (Exception e) {
        }

        try {
            final Method startGettingWindowFocus = imeService.getClass().getDeclaredMethod("startGettingWindowFocus", View.class);
            startGettingWindowFocus.setAccessible(true);
            startGettingWindowFocus.invoke(imeService, new Object[]{null});
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        // The dialog is dismissed, not cancelled, so its cancel listener does not finish the
        // activity or connect.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

        super.onPause();

        // A pending build is dropped, and onResume posts it again.
        MainThread.removeCallbacks(showContentRunnable);

        if (overlayView != null) {
            // Keeps a still image of the screen while the built view is released.
            placeholderView.setBackground(ViewUtils.createSnapshot(overlayView.getView()));
            setContentView(placeholderView);
            overlayView = null;
        }
        resumed = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, which this class uses, is handled, and an empty permission array is
        // ignored.
        if (requestCode == 0 && permissions.length != 0) {
            List requiredPermissions = getRequiredPermissions();
            boolean nonRequested = false;
            boolean mustHave = false;
            boolean neverRequested = false;
            for (int i = 0; i < permissions.length; i++) {
                final String permission = permissions[i];
                // A required permission that was denied with no rationale to show can no longer be
                // asked for, so OK then leads to the app settings.
                if (requiredPermissions != null && requiredPermissions.contains(permission) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    nonRequested = true;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        neverRequested = true;
                    }
                }
                // Any permission, required or not, that still has a rationale to show leads to the
                // milder dialog below.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    mustHave = true;
                }
            }

            // Required permissions were denied. OK opens settings or asks again, connecting if
            // nothing is missing; Cancel cancels the dialog, whose cancel listener finishes the
            // activity.
            if (nonRequested) {
                final boolean openSettings = neverRequested;
                permissionDialog = new AlertDialog.Builder(this).setPositiveButton(StringIds.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZenActivity.this.permissionDialog = null;
                        if (openSettings) {
                            final Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ZenActivity.this.getPackageName(), null));
                            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            ZenActivity.this.startActivity(permissionIntent);
                        } else if (!ZenActivity.this.requestMissingPermissions(ZenActivity.this, 0)) {
                            ZenActivity.this.connectService();
                        }
                    }
                }).setNegativeButton(StringIds.cancel, new CancelOnClickListener()).setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        ZenActivity.this.permissionDialog = null;
                        ZenActivity.this.finish();
                    }
                }).setCancelable(false).setMessage(StringIds.must_have_perrmissions).create();
                permissionDialog.show();
            } else {
                // Marked as settled so that later onStart calls skip the permission check.
                this.permissionsHandled = true;
                // Only optional permissions are outstanding. OK asks again, while Cancel goes
                // through the cancel listener and connects anyway.
                if (mustHave) {
                    permissionDialog = new AlertDialog.Builder(this).setPositiveButton(StringIds.ok, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!ZenActivity.this.requestMissingPermissions(ZenActivity.this, 0)) {
                                ZenActivity.this.connectService();
                            }
                        }
                    }).setNegativeButton(StringIds.cancel, new CancelOnClickListenerAlt()).setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ZenActivity.this.permissionDialog = null;
                            ZenActivity.this.connectService();
                        }
                    }).setCancelable(false).setMessage(StringIds.need_perrmissions).create();
                    permissionDialog.show();
                } else {
                    connectService();
                }
            }
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        // Queued on the main thread; it does nothing until onServiceReady has set zenContext.
        MainThread.post(showContentRunnable, true);

        super.onResume();

        if (zenContext != null) zenContext.checkTimeout();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a true value is written; a missing key reads back as false in onCreate.
        if (permissionsHandled) {
            outState.putBoolean("PERMISSIONS_WERE_HANDLED", true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Binding waits whenever a permission request is sent; onRequestPermissionsResult then
        // continues the flow.
        if (permissionsHandled) {
            connectService();
        } else if (!requestMissingPermissions(this, 0)) {
            connectService();
        }
    }

    @Override
    public void onStop() {
        // Frees the snapshot background set in onPause.
        ViewUtils.releaseBackground(placeholderView);

        super.onStop();

        disconnectService();
    }

    @Override
    public final void onBackPressed() {
        // Back is always consumed; it finishes the activity unless the overlay reports itself as
        // selected.
        if (this.overlayView == null || !this.overlayView.isSelected()) {
            finish();
        }
    }

    @Override
    public void onServiceReady(ZC context) {
        zenContext = context;
        context.scheduleInactivity(context.getInactivityTimeout());
        zenContext.languageChangeCounter.addListener(contextStateListener);
        // A counter that never changed is not told to a new listener: its baseline is recorded here.
        contextStateListener.onChanged(zenContext.languageChangeCounter);
        // Content is created after the baseline is recorded, so this first value does not trigger
        // a rebuild.
        currentContent = createContent(zenContext);

        MainThread.post(showContentRunnable, true);

        context.checkTimeout();
    }

    @Override
    public final void finish() {
        finishRequested = true;
        super.finish();
    }

    public abstract ActivityContext createContent(ServiceContext zc);

    public abstract NavigationController createViewFactory(ServiceContext zc);

    public final boolean isBlocked() {
        // A ready value of null or false blocks just as a missing context does.
        return zenContext == null || busyCount > 0 || !Boolean.TRUE.equals(zenContext.ready.getValue());
    }

    /**
     * Collects required and then requested permissions, each once and only if not granted. With
     * none missing it returns false and asks nothing, leaving the caller to connect; otherwise it
     * sends the request, whose answer arrives in onRequestPermissionsResult with this code.
     */
    public final boolean requestMissingPermissions(PermissionsHost host, int requestCode) {
        ArrayList permissions = new ArrayList();
        List requiredPermissions = host.getRequiredPermissions();
        if (requiredPermissions != null) {
            Iterator it = requiredPermissions.iterator();
            while (it.hasNext()) {
                String permission = (String) it.next();
                if (!permissions.contains(permission) && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission);
                }
            }
        }
        List requestedPermissions = host.getRequestedPermissions();
        if (requestedPermissions != null) {
            Iterator it2 = requestedPermissions.iterator();
            while (it2.hasNext()) {
                String permission2 = (String) it2.next();
                if (!permissions.contains(permission2) && ContextCompat.checkSelfPermission(this, permission2) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission2);
                }
            }
        }
        if (permissions.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[permissions.size()]), requestCode);
        return true;
    }

    public final void connectService() {
        // A non-null connection means a bind was already made, so repeated calls bind only once.
        if (serviceConnection == null) {
            serviceConnection = new ZenServiceConnection<>(this, serviceClass);
            bindService(new Intent(this, serviceClass), serviceConnection.connection, Context.BIND_AUTO_CREATE);
        }
    }

    public final void disconnectService() {
        if (serviceConnection != null) {
            if (finishRequested && serviceConnection.service != null && serviceConnection.service.zenContext != null) {
                // Drop the saved state when the activity is finishing
                ZC serviceContext = serviceConnection.service.zenContext;
                // This is the same applicationState file that ZenService.onCreate restores from.
                FileUtils.delete(serviceContext.context.getFileStreamPath("applicationState"));
                serviceContext.dirty = true;
                serviceContext.scheduleInactivity(-1L);
            }
            // The connection field is cleared afterwards, so a later connectService binds afresh.
            serviceConnection.unbind();
            ((ZenActivity) serviceConnection.callback).unbindService(serviceConnection.connection);
            serviceConnection = null;
        }
    }

}

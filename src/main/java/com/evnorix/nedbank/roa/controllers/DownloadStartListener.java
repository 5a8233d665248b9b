/*
 * Saves the document shown in a web view to the device's Downloads when that web view starts a
 * download. The url, user agent, content disposition, mime type and length passed in are not used;
 * only mode matters. Below Android 10, if the storage write permission is missing, it launches a
 * permission request and returns; otherwise it calls saveToDownloads on the web view.
 */
package com.evnorix.nedbank.roa.controllers;

import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.DownloadListener;

import androidx.core.content.ContextCompat;
import app.config.SessionController;
import com.evnorix.zendroid.views.WebViewBinding;
import java.util.Collections;
import navigation.ServiceTask;
import permissions.PermissionRequestController;
import statements.StatementsController;
import ui.controllers.Controller;

/**
 * A download listener that can be used to trigger downloads from web views.
 */
public final class DownloadStartListener implements DownloadListener {

    public final WebViewBinding target;
    /**
     * Chooses the cast of target: 0 means a DocumentViewController.DocumentWebView, and any other
     * value means a StatementsController.StatementWebView. A mode that does not match target's
     * real type throws ClassCastException when a download starts.
     */
    public final int mode;

    public DownloadStartListener(WebViewBinding target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        switch (mode) {
            case 0: {
                DocumentViewController.DocumentWebView controller = (DocumentViewController.DocumentWebView) target;
                // Below Android 10 writing to shared storage needs the runtime permission first.
                if (Build.VERSION.SDK_INT < 29) {
                    Controller parent = controller.parent;
                    if (ContextCompat.checkSelfPermission(((SessionController) parent.getContext()).context,
                            "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        SessionController context = (SessionController) parent.getContext();
                        // The callback is built around the document web view, so the request
                        // carries the same object that would otherwise save.
                        androidx.activity.b_2 onGranted = new androidx.activity.b_2(11, controller);
                        ServiceTask request = new PermissionRequestController(context,
                                Collections.singletonList("android.permission.WRITE_EXTERNAL_STORAGE"), onGranted);
                        request.launch(request, 0);
                        // Returns without saving. In this call the save runs only when the
                        // permission is already granted or the version check skips it.
                        return;
                    }
                }
                controller.saveToDownloads();
                break;
            }
            default: {
                // This branch covers every mode other than 0, for example 1 or -1.
                StatementsController.StatementWebView controller = (StatementsController.StatementWebView) target;
                if (Build.VERSION.SDK_INT < 29) {
                    Controller parent = controller.parent;
                    if (ContextCompat.checkSelfPermission(((SessionController) parent.getContext()).context,
                            "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        SessionController context = (SessionController) parent.getContext();
                        // Same check as mode 0, with the statement web view given to the callback.
                        androidx.activity.i_2 onGranted = new androidx.activity.i_2(21, controller);
                        ServiceTask request = new PermissionRequestController(context,
                                Collections.singletonList("android.permission.WRITE_EXTERNAL_STORAGE"), onGranted);
                        request.launch(request, 0);
                        return;
                    }
                }
                controller.saveToDownloads();
                break;
            }
        }

    }
}

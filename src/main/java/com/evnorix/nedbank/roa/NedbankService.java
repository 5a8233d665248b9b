/*
 * Background service that builds the SessionController the session runs on and keeps it in the
 * controller field.
 */
package com.evnorix.nedbank.roa;

import android.app.Service;
import android.content.Intent;

import com.evnorix.zendroid.android.ZenService;

import app.config.SessionController;

import app.resources2.LocalizationManager;

import app.util.Logger;

public class NedbankService extends ZenService<LocalizationManager, SessionController> {
    public static final Logger log = Logger.forClass(NedbankService.class);
    public SessionController controller;

    @Override
    public final SessionController createContext() {
        // The ZenService base calls createContext; each call replaces the stored controller with a
        // new one.
        controller = new SessionController(this);
        return controller;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null){
            intent.getAction();
        }
	super.onStartCommand(intent, flags, startId);
	// With START_NOT_STICKY, Android does not recreate the service after its process is killed
	// until the service is explicitly started again.
	return Service.START_NOT_STICKY;
    }
}

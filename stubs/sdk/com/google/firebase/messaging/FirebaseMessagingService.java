package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service base, which no registry here serves: the app's
 * subclass is declared in the manifest for com.google.firebase.MESSAGING_EVENT, and the library
 * calls it with each new registration token and each message. The callbacks do nothing here.
 */
public abstract class FirebaseMessagingService extends Service {

	public void onNewToken(final String token) {
	}

	public void onMessageReceived(final RemoteMessage message) {
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}
}

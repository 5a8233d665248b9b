/*
 * Fetches the Firebase messaging token on the intent service's worker thread. Once the token
 * arrives, the service announces it in a local broadcast for other app components to pick up.
 */
package com.evnorix.nedbanklib.fcm;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import app.util.Logger;

public class NedbankRegistrationIntentService extends IntentService {

  public final Logger log = Logger.forClass(NedbankRegistrationIntentService.class);

  public NedbankRegistrationIntentService() {
    super("NedbankRegistrationIntentService");
  }

  @Override
  public void onHandleIntent(Intent intent) {
    try {
      // getToken is asynchronous, so onHandleIntent returns before the token is known. Only a
      // success listener is added, so a failed token task sends no broadcast.
      FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
        @Override
        public void onSuccess(String token) {
          NedbankRegistrationIntentService ctx = NedbankRegistrationIntentService.this;

          Intent intent = new Intent("com.evnorix.nedbanklib.gcm.ACTION_REGISTER_TO_SERVER");
          intent.putExtra("com.evnorix.nedbanklib.gcm.PARAM_TOKEN", token); // token
          LocalBroadcastManager.getInstance(ctx.getBaseContext()).sendBroadcast(intent);
        }
      });
    } catch (Exception e) {
      // token request failures are ignored
    }
  }

}

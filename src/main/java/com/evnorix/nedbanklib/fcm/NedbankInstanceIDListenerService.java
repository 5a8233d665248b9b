package com.evnorix.nedbanklib.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.Logger;

/**
 * Messaging service that only hands both callbacks to the base class and does no other work.
 */
public class NedbankInstanceIDListenerService extends FirebaseMessagingService {

  public final Logger log = Logger.forClass(NedbankInstanceIDListenerService.class);

  /**
   * Called when the registration token is created or refreshed.
   */
  @Override
  public void onNewToken(String s) {
    // The new token is not stored or sent anywhere here.
    super.onNewToken(s);
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    // only the message id is read; the message itself is not handled here
    remoteMessage.getMessageId();
  }

}

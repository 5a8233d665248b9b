/*
 * Checks two links of push registration under Robolectric. First, the manifest must route
 * Firebase's messaging action to the app's listener service. Second, running the registration
 * service must send the installation's token as a local broadcast. The broadcast token is compared
 * with the one FirebaseMessaging hands out directly, so both calls must yield the same value.
 */
package com.evnorix.nedbank.roa;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnorix.nedbanklib.fcm.NedbankInstanceIDListenerService;
import com.evnorix.nedbanklib.fcm.NedbankRegistrationIntentService;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Firebase finds the app's messaging service by its action, and the registration service hands the
 * installation's token on to the app as the local broadcast ACTION_REGISTER_TO_SERVER.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	@Test
	public void theTokenIsHandedOnForRegistration() {
		final Application app = RuntimeEnvironment.getApplication();
		final List<String> services = new ArrayList<>();
		for (final ResolveInfo info : app.getPackageManager().queryIntentServices(
				new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)) {
			services.add(info.serviceInfo.name);
		}
		assertTrue(services.toString(), services.contains(NedbankInstanceIDListenerService.class.getName()));

		final List<String> tokens = new ArrayList<>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, final Intent intent) {
				tokens.add(intent.getStringExtra("com.evnorix.nedbanklib.gcm.PARAM_TOKEN"));
			}
		}, new IntentFilter("com.evnorix.nedbanklib.gcm.ACTION_REGISTER_TO_SERVER"));
		final Intent start = new Intent(app, NedbankRegistrationIntentService.class);
		// create() builds the service without handling the intent, so onHandleIntent is called
		// directly with the same intent.
		Robolectric.buildIntentService(NedbankRegistrationIntentService.class, start).create().get().onHandleIntent(start);
		// Runs the main looper's pending tasks, letting the token task complete and the local
		// broadcast reach the receiver.
		ShadowLooper.idleMainLooper();

		final List<String> issued = new ArrayList<>();
		FirebaseMessaging.getInstance().getToken().addOnSuccessListener(issued::add);
		// The success listener runs on the main looper, so the looper is idled again before the
		// token is read.
		ShadowLooper.idleMainLooper();
		assertEquals(1, issued.size());
		// Exactly one token was received by broadcast, and it equals the one issued.
		assertEquals(issued, tokens);
	}
}

/*
 * Hosts the app's screens and carries results from external pickers into the session. Results from
 * the BBAN scanner, the card scanner and the contact picker arrive in onActivityResult and are
 * parked in pending fields. They are pushed into session observables at once if the session
 * context exists, otherwise later in onServiceReady. Each apply method clears its pending field
 * after pushing, so a result is delivered once. The activity also marks its window secure while
 * paused, and restarts the session's inactivity timer on each user interaction.
 */
package com.evnorix.nedbank.roa;

import app.util.AnnotationUtils;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.WindowManager.LayoutParams;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ServiceContext;
import app.resources3.LocalizedException;
import app.model.ContactType;
import app.model.SerializableText;
import navigation.NavigationController;
import app.observable.ObservableValue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnorix.zendroid.android.ZenActivity;

import io.card.payment.CreditCard;

import java.util.List;

public class NedbankActivity extends ZenActivity {
	/**
	 * Set true in onCreate and false in onStop; createContent sends its analytics event only while
	 * this is true.
	 */
	public boolean active = false;
	/**
	 * Scanned BBAN waiting for the session; it becomes null again once applyPendingBban delivers
	 * it.
	 */
	public SerializableText pendingBban;
	/**
	 * Card from the card scanner, held until applyPendingCard hands it to the session's
	 * cardObservable.
	 */
	public CreditCard     scannedCard;
	/**
	 * Email or phone value read from the contacts provider, held until applyPendingContact writes
	 * it to contactValueSink.
	 */
	public String         pendingContactValue;
	/**
	 * Selects whether a picked contact is looked up as an email or a phone number;
	 * applyPendingContact clears it after delivery.
	 */
	public ContactType    contactType;
	/**
	 * Receives the picked contact value; applyPendingContact does not clear it, so it stays set
	 * until it is replaced.
	 */
	public ObservableValue<String> contactValueSink;

	@Override
	public final List<String> getRequestedPermissions() {
		return null;
	}
	
	@Override
	public final List<String> getRequiredPermissions() {
		return null;
	}
	
	@Override
	public final void onServiceReady(ServiceContext context) {
		// Any ServiceContext other than a SessionController fails this cast with
		// ClassCastException.
		SessionController session = (SessionController) context;
		super.onServiceReady(session);
		// Results that arrived before the session context existed are delivered here, once it is
		// ready.
		if (scannedCard != null){
			applyPendingCard(session);
		}
		if (pendingContactValue != null && pendingContactValue != null){
			applyPendingContact();
		}
		if (pendingBban != null){
			applyPendingBban(session);
		}
	}
	
	@Override
	public final void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Judging by the extras and queries each branch reads, 2 is the BBAN scanner, 100 the card
		// scanner and 101 the contact picker.
		switch (requestCode) {
		case 2:
			if (data != null) {
				// This branch does not look at resultCode; success comes from the SCAN_SUCCESSFUL
				// extra, which defaults to false when absent.
				boolean scanSuccessOperation = data.getBooleanExtra("SCAN_SUCCESSFUL", false);
				String result = data.getStringExtra("SCAN_RESULT_JAR_BBAN");
				if(scanSuccessOperation) {
					// Locks the activity itself, the same monitor the synchronized
					// applyPendingBban and applyPendingCard take, so writing and delivering a
					// result do not interleave.
					synchronized (NedbankActivity.this) {
						SerializableText s = new SerializableText();
						s.value = result;
						pendingBban = s;
						if (zenContext != null) {
							applyPendingBban(((SessionController) zenContext));
						}
					}
				} else if (zenContext != null) {
					((SessionController) zenContext).getHandler().showError(new LocalizedException("poi.camera_error"));
				}
			}
			break;
		case 100:
			// The card is acted on only when the scan result extra is present; without a session,
			// it waits in scannedCard for onServiceReady.
			if (data != null && data.hasExtra ("io.card.payment.scanResult")) {
				scannedCard = data.getParcelableExtra ("io.card.payment.scanResult");
				SessionController session1 = (SessionController) zenContext;
				if (session1 != null && scannedCard != null) {
					applyPendingCard(session1);
				}
			}
			break;
		case 101:
			// The pick is used only for an OK result with contactType and contactValueSink both
			// set; otherwise it is dropped.
			if (resultCode == RESULT_OK && data != null && contactType != null &&
					contactValueSink != null) {
				Uri uri = data.getData();
				if (uri != null) {
					// The last path segment of the returned URI serves as the contact id, and the
					// email or phone table is queried for rows with that CONTACT_ID.
					String id = uri.getLastPathSegment();
					Cursor cursor = null;
					if (contactType == ContactType.EMAIL){
						cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{id},
								null);
					}
					else{
						cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id},
								null);
					}
					// Only the first matching row is read, so a contact with several emails or
					// numbers yields the first one the provider returns; the cursor is closed
					// whether or not a row was found.
					if (cursor != null && cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex (contactType.getContactDataType());
						pendingContactValue = cursor.getString (columnIndex);
						cursor.close();
						if (pendingContactValue != null){
							applyPendingContact();
						}
					} else if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Collection is switched on only when AnnotationUtils reports analytics enabled; nothing
		// here switches it off.
		if (AnnotationUtils.isAnalyticsEnabled(getApplicationContext())) {
	        FirebaseAnalytics.getInstance(getApplicationContext()).setAnalyticsCollectionEnabled(true);
	    }
		active = true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		// While paused, the window carries FLAG_SECURE, which Android uses to keep its content out
		// of screenshots and the recent-apps preview.
		getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
		super.onPause();
	}

	@Override
	public final void onResume() {
		// Clearing the flag on resume lets the foreground window be captured again.
		getWindow().clearFlags(LayoutParams.FLAG_SECURE);
		super.onResume();
	}

	@Override
	public final void onStop() {
		// After a stop, active stays false until a new onCreate, even if the activity restarts.
		active = false;
		super.onStop();
	}

	@Override
	public final void onUserInteraction () {
		super.onUserInteraction();
		// zenContext is null until the service is ready; interactions before then do not reset the
		// timer.
		SessionController session = (SessionController) zenContext;
		if (session != null) {
			// Each interaction re-arms the inactivity timeout from now and records the time on the
			// elapsedRealtime clock, which keeps counting during deep sleep.
			session.scheduleInactivity (session.getInactivityTimeout());
			session.lastActivityTime = SystemClock.elapsedRealtime();
		}
	}

	@Override
	public final SessionViewFactory createContent(ServiceContext _session) {
		SessionController sessionController = (SessionController) _session;
		SessionViewFactory contentView = new SessionViewFactory(this, sessionController);
		// Only content created between onCreate and onStop sends the analytics event.
		if (active) {
			AnalyticsTracker tracker = ((SessionController) zenContext).getAnalyticsTracker();
			tracker.sendEvent(null, androidx.fragment.app.m.d(4), androidx.fragment.app.m.b(4), null);
		}
		return contentView;
	}

	@Override
	public final NavigationController createViewFactory(ServiceContext _session) {
		return ((SessionController) _session).getHandler();
	}


	/**
	 * Delivers the BBAN through the session's actionObservable, then clears it so it is not
	 * delivered twice.
	 */
	public final synchronized void applyPendingBban(SessionController session) {
		session.actionObservable.setValue(pendingBban);
		pendingBban = null;
	}

	/**
	 * Delivers the card the same way through cardObservable; callers check scannedCard for null
	 * first, because the method itself does not.
	 */
	public final synchronized void applyPendingCard(SessionController session){
		session.cardObservable.setValue(scannedCard);
		scannedCard = null;
	}

	/**
	 * Writes the value to the sink, then clears the value and the type so the next pick starts
	 * fresh; contactValueSink must be non-null when this runs.
	 */
	private void applyPendingContact(){
		contactValueSink.setValue(pendingContactValue);
		pendingContactValue = null;
		contactType = null;
	}
}

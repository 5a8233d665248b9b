package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;

/**
 * Stand-in for Firebase Cloud Messaging, which no registry here serves: the members the app calls.
 * No server is reached: the registration token of this installation is made here once (random,
 * in the form of a real one), and getToken hands it out.
 */
public final class FirebaseMessaging {

	private static FirebaseMessaging instance;

	/**
	 * Kept in memory only; the library keeps one per installation.
	 */
	private String token;

	public static synchronized FirebaseMessaging getInstance() {
		if (instance == null) {
			instance = new FirebaseMessaging();
		}
		return instance;
	}

	/** The installation's registration token. */
	public synchronized Task<String> getToken() {
		if (token == null) {
			final byte[] bytes = new byte[24];
			new SecureRandom().nextBytes(bytes);
			final StringBuilder hex = new StringBuilder();
			for (final byte b : bytes) {
				hex.append(String.format("%02x", b));
			}
			token = hex.substring(0, 22) + ":APA91b" + hex.substring(22);
		}
		final Task<String> task = new Task<>();
		task.setResult(token);
		return task;
	}
}

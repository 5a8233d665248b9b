package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging's message, which no registry here serves: the members the
 * app calls.
 */
public final class RemoteMessage {

	private final String messageId;

	public RemoteMessage(final String messageId) {
		this.messageId = messageId;
	}

	public String getMessageId() {
		return messageId;
	}
}

/*
 * The app is opened at More → Feedback, logged in, before each test. One test picks a topic,
 * writes a comment and sends it, then reads what was sent from the gateway's recorded feedback;
 * the other test checks when Send becomes enabled.
 */
package com.evnorix.nedbank.roa;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private AppHarness app;

	@Before
	public void start() {
		app = AppHarness.start();
		app.activate();
		app.tap("More");
		app.tap("Feedback");
	}

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void feedbackOnATopicIsSent() {
		app.tap("Choose a topic");
		app.tap("Compliments");
		app.type("Your comment (at most 500 characters)", "Paying bills is quick now.");
		app.tap("Send");
		assertTrue(app.texts().toString(), app.texts().contains("Thank you for your feedback."));
		app.tap("OK");
		assertFalse(app.texts().toString(), app.texts().contains("Choose a topic"));
		// Exactly one feedback is recorded for the single send.
		assertEquals(1, app.gateway.products().feedback.size());
		final JsonObject feedback = app.gateway.products().feedback.get(0);
		// The recorded feedback holds both a code for the topic and its label as shown.
		assertEquals("COMPLIMENTS", feedback.get("topicCode").getAsString());
		assertEquals("Compliments", feedback.get("topic").getAsString());
		assertEquals("Paying bills is quick now.", feedback.get("comment").getAsString());
		// The email is never typed in the form, so it comes from the client's profile.
		assertEquals("palesa.mokoena@example.com", feedback.get("email").getAsString());
	}

	@Test
	public void sendStaysOffUntilATopicAndACommentAreGiven() {
		assertFalse(app.find("Send").isEnabled());
		app.type("Your comment (at most 500 characters)", "Hello");
		// A comment alone leaves Send off; it turns on only once a topic has been chosen as well.
		assertFalse(app.find("Send").isEnabled());
		app.tap("Choose a topic");
		app.tap("Other");
		assertTrue(app.find("Send").isEnabled());
	}
}

/*
 * Holds one feedback submission mapped to JSON by Gson. The constructor fixes the id, phone and
 * email, and setTopic supplies the topic text. No method here writes comment or topicCode, so they
 * stay null unless Gson or a subclass fills them. Two JSON keys are shared through public
 * constants.
 */
package com.evnorix.nedbank.roa.ws.model.more.feedback;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;

public class Feedback extends IdentifiedModel {

	public Feedback(String id, String phoneNumber, String email) {
		super(id);

		this.phoneNumber = phoneNumber;
		this.email = email;
	}

	public String getComment() {
		return comment;
	}

	public String getEmail() {
		return email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getTopic() {
		return topic;
	}

	public FeedbackTopic getTopicCode() {
		return topicCode;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	@SerializedName(FIELD_COMMENT)
	protected String comment;

	@SerializedName("email")
	protected String email;

	@SerializedName("phone")
	protected String phoneNumber;

	@SerializedName("topic")
	protected String topic;

	@SerializedName(FIELD_TOPIC_CODE)
	protected FeedbackTopic topicCode;

	/**
	 * These let other code name the comment and topicCode JSON keys without repeating the literals
	 * used in the annotations.
	 */
	public static final String FIELD_COMMENT = "comment";
	public static final String FIELD_TOPIC_CODE = "topicCode";
}

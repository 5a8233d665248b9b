package app.requests;

import activation2.AuthenticationData;

import responses.ActivationResponse;

/**
 * The answer to an activation step as the start screen reads it: the next screen and, for the
 * terms step, the terms to show ("tacText").
 */
public class ActivationForm extends ActivationResponse {

	public String getTacText() {
		final AuthenticationData data = getAuthenticationData();
		return data == null ? null : data.getValue("tacText");
	}
}

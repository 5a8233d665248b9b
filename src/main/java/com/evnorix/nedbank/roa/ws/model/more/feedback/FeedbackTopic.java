/*
 * Lists the feedback topics, each of which reads its label from session strings and supplies no
 * logo.
 */
package com.evnorix.nedbank.roa.ws.model.more.feedback;

import app.context.ActivityContext;
import app.model.LogoProvider;

public enum FeedbackTopic implements LogoProvider {
	COMPLIMENTS, COMPLAINTS, ACCOUNT_ENQUIRY,
	GENERAL_ENQUIRIES, REPORT_FRAUD,
	REPORG_BUG_ISSUE, OTHER;

	@Override
	public final String toLocalizedString(ActivityContext context) {
		// The key is built from name(), so for OTHER the lookup is leave_feedback.list.OTHER, and
		// renaming a constant changes its key.
		return context.withSession(null).session.getString("leave_feedback.list." + name());
	}

	@Override
	public final String getLogo() {
		return null;
	}

}

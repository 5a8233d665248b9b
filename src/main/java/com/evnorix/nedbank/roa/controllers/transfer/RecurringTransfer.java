package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;

import payment.request.ValidatableRequest;

/**
 * The confirmation of a validated request: a page of what will be done (its {@link Builder}),
 * whose confirm button submits the request to the submit endpoint.
 *
 * @param <REQ> the request confirmed
 */
public abstract class RecurringTransfer<REQ extends ValidatableRequest> extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The account paid from. */
	public final Account source;
	public final REQ request;
	/** The screen's name for analytics. */
	public final String screenId;

	public RecurringTransfer(final SessionController session, final REQ request, final Account source) {
		super(session);
		this.request = request;
		this.source = source;
		this.screenId = uuid;
	}

	/** The screen tracked for the page. */
	public abstract AnalyticsTracker.Screen getTitle();

	/** Sends the validated request to its submit endpoint. */
	public abstract void submit();

	@Override
	public AnalyticsTracker.Screen getEventType() {
		// The analytics screen is whatever the subclass returns as its title.
		return getTitle();
	}

	/**
	 * The page: what the subclass adds at its top ({@link #fillContent}), then one labelled row per
	 * detail item, then the confirm button.
	 */
	public abstract class Builder extends PaymentFormView {

		public Builder(final SessionViewFactory factory) {
			super(factory, RecurringTransfer.this);
			// fillContent and buildDetailItems are called from this constructor, before a subclass
			// constructor body runs, so overrides must not rely on fields the subclass sets there:
			// they are still unset.
			fillContent(factory, column);
			for (final Notice item : buildDetailItems(factory)) {
				// The spanned body takes precedence over the plain body. Items whose body is null
				// or empty get no row, so an optional detail can be listed with no value.
				final String body = item.spannedBody != null ? item.spannedBody.toString() : item.body;
				if (body != null && !body.isEmpty()) {
					addRow(item.title, body);
				}
			}
			addButton("button_confirm", new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					submit();
				}
			});
		}

		/** Adds the page's own texts above the detail rows. */
		public abstract void fillContent(SessionViewFactory session, VerticalLayoutBuilder builder);

		/** The rows of the page: the label key (title) and the value (body) of each. */
		public abstract ArrayList<Notice> buildDetailItems(SessionViewFactory context);

		/** The note under the page's texts ("note" under the page's path). */
		public final void addNote(final SessionViewFactory session, final VerticalLayoutBuilder builder) {
			addText("note");
		}
	}
}

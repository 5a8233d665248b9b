package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;

import java.util.ArrayList;

/**
 * A confirmation before something is sent: its page ({@link #createPage}) lists the fields
 * (label key and value) and has a confirm button, which calls {@link #confirm}.
 */
public abstract class TransferConfirmationController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public TransferConfirmationController(final SessionController session) {
		super(session);
	}

	/** The page: a {@link ConfirmationPage} of the fields. */
	public abstract ConfirmationPage createPage(SessionViewFactory factory);

	/** What the confirm button does. */
	public abstract void confirm();

	/** Done (TRUE): the confirmation leaves the stack; the screens over it (its result) stay. */
	@Override
	public void setResult(final java.io.Serializable result) {
		super.setResult(result);
		// Any other result, null included, leaves the confirmation on the stack.
		if (Boolean.TRUE.equals(result)) {
			leave(this);
		}
	}

	/** Takes the screen off the stack, leaving those over it. */
	public static void leave(final com.evnorix.nedbank.roa.controllers.BaseScreenController<?> screen) {
		// A screen that is not on the stack (index -1) is left alone.
		final int at = screen.getContext().getHandler().controllerStack.entries.indexOf(screen);
		if (at >= 0) {
			screen.getContext().getHandler().removeAt(at);
		}
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// populate() runs after createPage has returned. A subclass's own fields are therefore set
		// by the time createFields and addExtras run.
		final ConfirmationPage page = createPage(factory);
		page.populate();
		return page;
	}

	/** The fields one below the other, then the confirm button ("button_confirm"). */
	public abstract class ConfirmationPage extends PaymentFormView {

		public ConfirmationPage(final SessionViewFactory factory) {
			super(factory, TransferConfirmationController.this);
		}

		/** The fields shown, in order: a label key and its value each. */
		public abstract ArrayList<Notice> createFields(SessionViewFactory factory);

		/** What a page shows below its fields, above the button: nothing here. */
		public void addExtras() {
		}

		/** Adds the fields and the button, once the page (and its subclass) is made. */
		public final void populate() {
			for (final Notice field : createFields(context)) {
				// The spanned body wins over the plain one. A field with neither, or with an empty
				// value, gets no row.
				final CharSequence value = field.spannedBody != null ? field.spannedBody : field.body;
				if (value != null && value.length() > 0) {
					addRow(field.title, value.toString());
				}
			}
			addExtras();
			addButton("button_confirm", new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					confirm();
				}
			});
		}
	}
}

package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;

/**
 * The confirmation step of a request the client filled in: its {@link ConfirmView} lists what will
 * be sent, and its confirm button calls {@link #submit()}.
 */
public abstract class TransferFlowController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 6006871542117549118L;

	/** The screen's data in analytics. */
	public final String product = screenName;

	public TransferFlowController(final SessionController session) {
		super(session);
	}

	/** Sends the request. */
	public abstract void submit();

	/** The confirmation view of the flow (the path of its texts). */
	public abstract ConfirmView createConfirmView(SessionViewFactory factory);

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return createConfirmView(factory);
	}

	/** A header, a row for each detail (label and value), a footer and the confirm button. */
	public abstract class ConfirmView extends PaymentFormView {
		public final int contentPadding;

		public ConfirmView(final SessionViewFactory factory) {
			super(factory, TransferFlowController.this);
			// Copied from the view's padding at construction.
			contentPadding = padding;
			addHeader(factory, column);
			// Called from this constructor, so a subclass's own fields are not yet assigned when
			// createDetailRows runs. Every element must be a Notice, or the cast throws.
			for (final Object row : createDetailRows(factory)) {
				final Notice notice = (Notice) row;
				// Unlike ConfirmationPage, null or empty values still get a row here.
				addRow(notice.title, notice.spannedBody != null ? notice.spannedBody.toString() : notice.body);
			}
			addFooterInfo(factory, column);
			addButton("button_confirm", new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					submit();
				}
			});
		}

		/** The details shown: {@link Notice}s of a label key and a value. */
		public abstract ArrayList createDetailRows(SessionViewFactory factory);

		/** What comes above the details. */
		public void addHeader(final SessionViewFactory factory, final VerticalLayoutBuilder column) {
		}

		/** What comes below the details. */
		public void addFooterInfo(final SessionViewFactory factory, final VerticalLayoutBuilder column) {
		}
	}
}

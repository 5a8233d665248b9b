package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.TextUtils;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;

/**
 * A step of a payment shown as a page of details: its {@link ConfirmPage} lays out a header, the
 * details (a label and a value each) and the step's own fields, then the button that goes on
 * ({@link #submit}).
 */
public abstract class PaymentStepController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public PaymentStepController(final SessionController session) {
		super(session);
	}

	/** What the page's button does. */
	public abstract void submit();

	/** Adds what the step asks for below the details, before the button (nothing here). */
	public void addVerification(final ConfirmPage page) {
	}

	/**
	 * The page of the step. It is laid out by {@link #build()} once it has been made, so that the
	 * fields of a subclass are set when its details are read.
	 */
	public class ConfirmPage extends PaymentFormView {

		public final SessionViewFactory pageFactory;

		public ConfirmPage(final SessionViewFactory factory) {
			// The page's title is set on the step controller itself.
			super(factory, PaymentStepController.this);
			pageFactory = factory;
		}

		public final void build() {
			// The order fixes the page: header, details, then the step's verification (so a PIN
			// field sits above the button), then the footer.
			buildHeader(pageFactory, column);
			onBuildFields(pageFactory, column);
			addVerification(this);
			buildFooter(pageFactory, column);
		}

		public void buildHeader(final SessionViewFactory factory, final VerticalLayoutBuilder layout) {
		}

		public void onBuildFields(final SessionViewFactory factory, final VerticalLayoutBuilder layout) {
			buildFields(factory, layout);
		}

		/** A row for each detail that has a value. */
		public final void buildFields(final SessionViewFactory factory, final VerticalLayoutBuilder layout) {
			// getDetails gives nothing here, so unless a subclass overrides it the page holds only
			// its button.
			for (final Notice detail : getDetails(factory)) {
				// A spanned body is preferred to the plain body. Details with empty values get no
				// row.
				final CharSequence value = detail.spannedBody != null ? detail.spannedBody : detail.body;
				if (!TextUtils.isEmpty(value)) {
					addRow(detail.title, value.toString());
				}
			}
		}

		public ArrayList<Notice> getDetails(final SessionViewFactory factory) {
			return new ArrayList<>();
		}

		public void buildFooter(final SessionViewFactory factory, final VerticalLayoutBuilder layout) {
			// The button calls the step controller's submit.
			addButton("button_confirm", v -> submit());
		}
	}
}

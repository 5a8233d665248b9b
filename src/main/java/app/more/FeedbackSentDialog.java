/*
 * Shows a thank-you dialog once feedback is sent. show opens it through loadWithCallback;
 * createView builds SentView with its keys scoped to "leave_feedback.sent"; the OK button leaves
 * the screen and sets the result TRUE, which the callback given to show receives.
 */
package app.more;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import navigation.ResultCallback;

/**
 * Thanks the user for the feedback sent; its OK closes it with the result TRUE. Texts under
 * "leave_feedback.sent".
 */
public final class FeedbackSentDialog extends SimpleController {
	private static final long serialVersionUID = -3772315734118300930L;

	public FeedbackSentDialog(final SessionController session) {
		super(session);
	}

	/** Opens the dialog; the callback gets its result. */
	public final void show(final ResultCallback callback) {
		loadWithCallback(callback);
	}

	@Override
	public final int getStage() {
		return 5;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// withPath scopes the lookups, so "title", "message" and "ok_button" below resolve under
		// leave_feedback.sent.
		return new SentView(factory.withPath("leave_feedback.sent"));
	}

	public final class SentView extends NavigationHeaderView<Serializable> {
		public SentView(final SessionViewFactory factory) {
			super(factory, FeedbackSentDialog.this);
			// The title goes on the controller's own title value, read from the scoped session
			// strings.
			FeedbackSentDialog.this.title.setValue(factory.session.getString("title"));
			// One padding value serves twice: it pads the message and is the OK button's margin on
			// all four sides.
			final int padding = getContentPadding();
			final StyledTextBuilder message = new StyledTextBuilder(factory);
			message.setFormattedText("message");
			message.applyGravity(Gravity.CENTER_HORIZONTAL);
			message.setPadding(padding, padding);
			addViewFrom(message).width = ViewGroup.LayoutParams.MATCH_PARENT;
			final LocalizedTextView ok = androidx.activity.e_2.f(factory, factory);
			ok.setFormattedText("ok_button");
			ok.setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					// Goes back first and then sets TRUE. This class sets no other result, so
					// closing the dialog another way leaves the callback without TRUE.
					FeedbackSentDialog.this.getContext().getHandler().goBack();
					setResult(Boolean.TRUE);
				}
			});
			addViewFrom(ok).setMargins(padding, padding, padding, padding);
		}
	}
}

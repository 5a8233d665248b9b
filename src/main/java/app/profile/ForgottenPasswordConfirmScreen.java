/*
 * Shows the forgotten-password confirmation: a title, a description and a confirm button, all read
 * under the profile_management.forgotten_password path. The screen holds no state of its own and
 * sends nothing itself. The button's tap goes to a ClickDispatcher built with 20 and the view, and
 * the view's owner field refers back to this screen. ForgottenPasswordSubmitHandler, which takes
 * this screen as its owner, reacts to the gateway's answer.
 */
package app.profile;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.cards.screens.ClickDispatcher;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

/**
 * Profile management → Forgotten password: asks to confirm, then the bank sends the client a new
 * password (POST /client/password/forgot).
 */
public final class ForgottenPasswordConfirmScreen extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 2046993829153622181L;

	public ForgottenPasswordConfirmScreen(final SessionController session) {
		super(session);
	}

	@Override
	public final int getStage() {
		return 5;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PROFILE_MANAGEMENT;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new ForgottenPasswordConfirmView(factory.withPath("profile_management.forgotten_password"));
	}

	public final class ForgottenPasswordConfirmView extends NavigationHeaderView<Serializable> {
		public final ForgottenPasswordConfirmScreen owner = ForgottenPasswordConfirmScreen.this;

		public ForgottenPasswordConfirmView(final SessionViewFactory factory) {
			super(factory, ForgottenPasswordConfirmScreen.this);
			// The title is written into the screen's own title value and read from the path given
			// at creation.
			ForgottenPasswordConfirmScreen.this.title.setValue(factory.session.getString("title"));
			final int spacing = getSpacing();
			final StyledTextBuilder description = new StyledTextBuilder(factory);
			description.setFormattedText("description");
			final LinearWidget.LinearWidgetParams params = addRow(description);
			// The description and the button get the same spacing on all four sides, but only the
			// description is stretched to full width.
			params.setMargins(spacing, spacing, spacing, spacing);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			final LocalizedTextView button = androidx.activity.e_2.f(factory, factory);
			button.setFormattedText("button_confirm");
			button.setOnClick(new ClickDispatcher(20, this));
			addRow(button).setMargins(spacing, spacing, spacing, spacing);
		}
	}
}

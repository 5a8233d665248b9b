package activation;

import android.view.ViewGroup;

import app.activation.TouchIdController;
import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.SecureBuffer;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import pin.PinPresenter;

/**
 * The login screen of an activated device ("login"): the PIN pad; the PIN typed logs the session
 * in. The pad empties after each PIN, for another try after a wrong one. When fingerprint login is
 * on, a fingerprint logs in too (TouchIdController).
 */
public final class LoginTask extends TouchIdController implements ProductSource {

	public LoginTask(final SessionController session) {
		super(session);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new LoginView((SessionViewFactory) factory.child("login"));
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		// Counted as the not-logged-in navigation screen.
		return AnalyticsTracker.Screen.NAVIGATION_NOT_LOGGED_IN;
	}

	/** The screen: the PIN pad under the login texts. */
	public final class LoginView extends NavigationHeaderView<Serializable> implements PinPresenter.Listener {

		public final PinPresenter presenter;

		public LoginView(final SessionViewFactory factory) {
			super(factory, LoginTask.this);
			presenter = new PinPresenter(factory, listening, this);
			// The "header" and "hint" keys are read under the "login" path given to this view.
			presenter.setTexts(factory.session.getString("header"), factory.session.getString("hint"));
			// The pad fills the height of the screen under the header.
			setContent(presenter).height = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		@Override
		public void onPinEntered(final SecureBuffer pin) {
			// The pad is cleared before the login attempt, so it is empty whatever the outcome and
			// ready for another try.
			presenter.clear();
			loginWith(pin);
		}
	}
}

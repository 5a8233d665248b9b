package activation;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.util.MainThread;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import shared.SessionMode;

/**
 * The "demo" section of a device that is not activated: opening it puts the session into demo
 * mode ({@link SessionMode#DEMO}), in which the app shows the banking sections with the gateway's
 * demo data, sent unsigned with Zenbank-Demo. The end-demo button leaves it.
 */
public final class DemoController extends SimpleController {

	public DemoController(final SessionController session) {
		super(session);
	}

	/** Enters demo mode once the section is shown, after the navigation that opened it. */
	@Override
	public final void markStarted() {
		super.markStarted();
		// Posted rather than run at once, so the mode changes after markStarted and the navigation
		// that opened the section have finished.
		MainThread.post(new Runnable() {
			@Override
			public void run() {
				final SessionController session = getContext();
				// This check keeps the value from being set again when the session is already in
				// demo mode, for example when the section is shown a second time.
				if (!session.isDemoMode()) {
					session.stateObservable.setValue(SessionMode.DEMO);
				}
			}
		}, false);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new NavigationHeaderView<Serializable>((SessionViewFactory) factory.child("demo"), this);
	}
}

package app.activation;

import activation.ActivationState;

import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.SecureBuffer;
import app.observable.BooleanValue;
import app.observable.PersistentValue;

import binding.BindingGroup;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import pin.PinPresenter;

/**
 * A PIN step of the activation: the PIN pad under a title, a header and a hint; the PIN typed goes
 * to {@link #submit} once complete. The PIN bindings of the activation ("pin", "confirmPin") are in
 * {@link #binder}.
 */
public abstract class ActivationFormController extends SimpleController {

	public final ActivationState state;

	public final BindingGroup binder;

	/**
	 * Set these before the view is built: PinStepView reads the header and hint text once, so
	 * later changes do not reach a pad already shown.
	 */
	public final PersistentValue<String> screenTitle = new PersistentValue<>();
	public final PersistentValue<String> headerText = new PersistentValue<>();
	public final PersistentValue<String> hintText = new PersistentValue<>();

	/** The PIN pad shown, while the screen is shown. */
	public transient PinPresenter presenter;

	public ActivationFormController(final SessionController session, final ActivationState state, final BindingGroup binder) {
		super(session);
		this.state = state;
		this.binder = binder;
	}

	/** Takes the PIN typed. */
	public abstract void submit(SecureBuffer pin);

	/** Back from the step: true when handled here, false to leave the screen. */
	public boolean handleBack() {
		return false;
	}

	/** Shows the error and empties the PIN pad for the PIN to be typed again. */
	public void handleError(final Exception error) {
		// The check covers a call before any view exists, or after a restore.
		if (presenter != null) {
			presenter.clear();
		}
		onError(error);
	}

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		// Texts are found under "activation.pin".
		return new PinStepView((SessionViewFactory) factory.child("activation.pin"));
	}

	/** The screen of the PIN step. */
	public final class PinStepView extends NavigationHeaderView<Serializable> implements PinPresenter.Listener {

		public PinStepView(final SessionViewFactory factory) {
			super(factory, ActivationFormController.this);
			bindValue(screenTitle);
			// Each view built makes a new pad and replaces the previous presenter.
			presenter = new PinPresenter(factory, new BooleanValue(Boolean.FALSE), this);
			presenter.setTexts(headerText.getValue(), hintText.getValue());
			setContent(presenter).height = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		@Override
		public void onPinEntered(final SecureBuffer pin) {
			submit(pin);
		}

		@Override
		public void onNavigateBack() {
			// A subclass returns true to keep the user on the step; otherwise the screen closes as
			// usual.
			if (!handleBack()) {
				super.onNavigateBack();
			}
		}
	}
}

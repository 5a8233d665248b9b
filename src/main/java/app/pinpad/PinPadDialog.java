package app.pinpad;

import android.view.ViewGroup;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.SecureBuffer;
import app.observable.BooleanValue;
import app.observable.EventListener;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.controllers.DialogController;

import navigation.ResultCallback;

import pin.PinPresenter;

import request.DeviceRegistrationRequest;

import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

/**
 * Asks for the PIN on the PIN pad in a dialog and ends with it, or with an empty result when closed. Unless it
 * only prompts, the gateway checks the PIN first (the PIN login request) and the device keeps it
 * for fingerprint login.
 */
public final class PinPadDialog extends DialogController<ControllerResult<SecureBuffer>> {
	private static final long serialVersionUID = 1936426391049722787L;

	/** True when the PIN is only asked for, not checked and kept. */
	public final boolean promptOnly;

	/** The text under the title; the text of "pin_pad.hint" unless set. */
	public String hint;

	/** Keeps the callback of {@link #show} listening while the dialog lives. */
	public transient EventListener<ControllerResult<SecureBuffer>> callbackListener;

	public PinPadDialog(final SessionController session, final boolean promptOnly) {
		super(session);
		this.promptOnly = promptOnly;
	}

	/** Shows the dialog over the app; the callback gets its result. */
	public final void show(final ResultCallback callback) {
		callbackListener = new EventListener<ControllerResult<SecureBuffer>>() {
			@Override
			public void onChanged(final EventValue<ControllerResult<SecureBuffer>> value) {
				// The listener removes itself first, so the callback gets only the first result.
				result.removeListener(this);
				callback.onResult(value.getValue());
			}
		};
		// The listener is added before the dialog is presented, so no result can be missed.
		result.addListener(callbackListener);
		getContext().getHandler().present(this);
	}

	/** Checks the PIN typed on the pad and ends with it. */
	public final void submit(final String typed) {
		// Prompt-only ends at once with the typed PIN. No request is sent and nothing is saved.
		if (promptOnly) {
			setResult(ControllerResult.of(new SecureBuffer(typed)));
			return;
		}
		// The dialog ends only in PinCheckHandler, once the gateway accepts the PIN.
		new PinCheckHandler(children, getContext().primaryCookieStore.execute(new DeviceRegistrationRequest(typed, getContext(), null, screenName)), typed);
	}

	@Override
	public final DialogScreen createView(final SessionViewFactory factory) {
		return new PinPadView(factory.withPath("pin_pad"));
	}

	/** The gateway knows the PIN: the device keeps it and the dialog ends with it. */
	public final class PinCheckHandler extends ChildControllers.LoadObserver<Object> {
		public final String typed;

		public PinCheckHandler(final ChildControllers children, final ResultHolder result, final String typed) {
			children.super(result);
			this.typed = typed;
		}

		@Override
		public final void onSuccess(final Object response) {
			// If saving fails, the error is shown and the dialog does not end. No PIN is returned
			// that the device did not keep.
			try {
				getContext().sessionState.savePin(typed);
			} catch (Exception e) {
				getContext().getHandler().showError(e);
				return;
			}
			setResult(ControllerResult.of(new SecureBuffer(typed)));
		}
	}

	public final class PinPadView extends DialogScreen implements PinPresenter.Listener {
		public final PinPresenter presenter;

		public PinPadView(final SessionViewFactory factory) {
			super(factory);
			// A title set before the view is made is kept.
			if (title.getValue() == null) {
				title.setValue(factory.session.getString("title"));
			}
			presenter = new PinPresenter(factory, new BooleanValue(Boolean.TRUE), this);
			// hint must be set before the view is made, or the default text is used.
			presenter.setTexts(null, hint != null ? hint : factory.session.getString("hint"));
			addRow(presenter).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		@Override
		public final void onPinEntered(final SecureBuffer typed) {
			final String entered = typed.asString();
			// The pad is cleared before the check, so it is empty for the next try.
			presenter.clear();
			submit(entered);
		}

		@Override
		public final void onNavigateBack() {
			// Back ends with an empty result, never null, so the callback always receives a result
			// object.
			setResult(ControllerResult.<SecureBuffer>empty());
		}
	}
}

/*
 * After the gateway accepts the forgotten-password request, shows an OK message and, when that
 * message closes, ends the owning screen with an OK result. The ClosedObserver is subscribed to
 * the alert's result before the alert is added, and it is registered in the owner's children.
 */
package app.profile;

import app.cache.ResultHolder;

import ui.controllers.AlertController;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

/**
 * The bank has sent a new password: a message says where to find it; closing it ends the screen.
 */
public final class ForgottenPasswordSubmitHandler extends ChildControllers.LoadObserver<Object> {
	public final ForgottenPasswordConfirmScreen owner;

	public ForgottenPasswordSubmitHandler(final ForgottenPasswordConfirmScreen owner, final ChildControllers children, final ResultHolder result) {
		children.super(result);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final Object response) {
		final AlertController alert = AlertController.createWithType(owner.getContext(), "general.ok");
		alert.setDetailAndActions("profile_management.forgotten_password.sent");
		new ClosedObserver(owner.children, alert.result);
		owner.addObserver(alert);
	}

	/** Closing the message ends the screen. */
	public final class ClosedObserver extends ChildControllers.Subscription<Integer> {
		public ClosedObserver(final ChildControllers children, final app.observable.PersistentValue<Integer> result) {
			children.super(result);
		}

		@Override
		public final void onChanged(final app.observable.EventValue<Integer> value) {
			// Any change of the alert's result counts as closing; the answer's value is not read.
			owner.setResult(ControllerResult.ok());
			owner.getContext().getHandler().close(owner);
		}
	}
}

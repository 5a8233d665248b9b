package app.state;

import app.cache.ResultHolder;
import app.config.SessionController;

import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

/**
 * The gateway took the new preferred name: the app greets the client by it from now on, and a
 * message says so; closing it ends the screen.
 */
public final class PreferredNameSubmitHandler extends ChildControllers.LoadObserver<Object> {
	public final PreferredNameController controller;

	public PreferredNameSubmitHandler(final PreferredNameController controller, final ChildControllers children, final ResultHolder result) {
		children.super(result);
		this.controller = controller;
	}

	@Override
	public final void onSuccess(final Object response) {
		final SessionController session = controller.getContext();
		// The name is read from the form's model when the answer comes, not from the response; the
		// session is refreshed after it is set.
		session.profileStore.state.getValue().getClientInfo().setWelcomeName(controller.model.getWelcomeName());
		session.refreshSession();
		final AlertController alert = AlertController.createWithType(session, "general.ok");
		alert.setDetailAndActions("settings.change_preferred_name.success");
		// Closing the message reaches PreferredNameResultSubscriber.
		new PreferredNameResultSubscriber(controller, controller.children, alert.result);
		controller.addObserver(alert);
	}
}

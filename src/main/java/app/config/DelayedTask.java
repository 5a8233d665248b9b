/*
 * A Runnable that SessionController posts to the main thread. Kind 0 opens MaintenanceController
 * for feature_disabled errors, and any other kind adds one to languageChangeCounter after a
 * language change.
 */
package app.config;

import app.observable.ObservableValue;

import com.evnorix.nedbank.roa.controllers.MaintenanceController;

public final class DelayedTask implements Runnable
{
	public final int kind;

	public final SessionController owner;

	public DelayedTask(SessionController owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		switch (kind) {
			case 0:
				MaintenanceController controller = new MaintenanceController(owner);
				controller.navigate(controller, 0);
				break;
			default:
				// The counter must already hold a value, because a null Integer throws
				// NullPointerException on unboxing.
				final ObservableValue<Integer> observable2 = owner.languageChangeCounter;
				observable2.setValue(observable2.getValue() + 1);
				break;
		}
	}
}

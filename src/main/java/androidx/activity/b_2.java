package androidx.activity;

import app.config.SessionController;

import com.evnorix.nedbank.roa.controllers.MaintenanceNavController;

/**
 * The app's merged tasks of this name, one per kind: kind 9 opens the general maintenance screen
 * (the gateway answered 404, or 500 without errors).
 */
public final class b_2 implements Runnable {
	public final int kind;
	public final Object target;

	public b_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		// target must be the SessionController for kind 9. Each run opens a new maintenance
		// controller. Any other kind throws.
		switch (kind) {
			case 9: {
				final MaintenanceNavController controller = new MaintenanceNavController((SessionController) target);
				controller.navigate(controller, 0);
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}

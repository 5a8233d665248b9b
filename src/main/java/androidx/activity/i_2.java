package androidx.activity;

import app.activation.ActivationSteps;
import app.activation.OtpFormController;

import com.evnorix.zendroid.views.ZenView;

/**
 * The app's merged tasks of this name, one per kind: kinds 25 and 26 redraw a field's view so
 * that its drawable states (complete, error) show; kind 17 ends the time of a one-time PIN.
 */
public final class i_2 implements Runnable {
	public final int kind;
	public final Object target;

	public i_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		// target must be a ZenView for kinds 25 and 26, and an OtpFormController for kind 17. Any
		// other kind throws.
		switch (kind) {
			case 25:
			case 26:
				((ZenView) target).view.refreshDrawableState();
				break;
			case 17:
				// The one-time PIN's time is up.
				ActivationSteps.otpTimedOut((OtpFormController) target);
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}

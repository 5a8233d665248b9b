package app.transfer.request;

import android.view.View;

import notice.withdrawal.WithdrawalSuccessScreen;

/**
 * The app's merged click listeners of this name, one per kind: kind 2 is the OK of the notice of
 * withdrawal's success page, which ends it.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final Object target;
	public final int kind;

	public ActionClickListener(final Object target, final int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public final void onClick(final View v) {
		// Any other kind throws; for kind 2, target must be the success page's SuccessFormView.
		switch (kind) {
			case 2:
				((WithdrawalSuccessScreen.SuccessFormView) target).finish();
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}

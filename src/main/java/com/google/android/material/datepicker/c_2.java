package com.google.android.material.datepicker;

/**
 * The app's merged runnables of this name, one per kind: kind 6 measures a batch's payments list
 * again once its rows are bound (the list is embedded in the screen).
 */
public final class c_2 implements Runnable {
	public final Object target;
	public final int kind;
	public final Object arg;

	public c_2(final Object target, final int kind, final Object arg) {
		this.target = target;
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final void run() {
		// Only kind 6 is handled; any other kind throws on the first run, so a new kind needs its
		// own case here.
		switch (kind) {
			case 6:
				((com.evnorix.nedbank.roa.views.ListPanel) arg).view.requestLayout();
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}

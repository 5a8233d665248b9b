package ui.controllers;

import android.app.Activity;
import android.app.Dialog;

import com.evnorix.zendroid.views.Selectable;

public final class CancelableDialog extends Dialog {

	public final ViewBinder.Binding binder;
	public final Selectable view;

	/** Constructor */
	public CancelableDialog(final ViewBinder.Binding binder, final Activity context, final Selectable view) {
		super(context);

		this.binder = binder;
		this.view = view;
	}

	/**
	 * Removes the binding of this dialog unless the view is selected.
	 */
	@Override
	public final void cancel() {
		// A selected view keeps its binding, so cancelling does nothing in that case.
		if (!view.isSelected()) {
			// The base cancel is not called, so dismissal depends on removing the binding.
			binder.viewBinder.removeBinding(binder.key);
		}
	}
}

package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.draleria.DraleRiaController;
import com.evnorix.nedbank.roa.controllers.form.FormController;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import android.util.Pair;

/**
 * The app's merged click listeners of this name that act on a view with a value, one per kind:
 * kind 4 adds another e-mail row to the proof of account.
 */
public final class ClickHandler implements View.OnClickListener {
	public final Object target;
	public final int kind;
	public final Object value;

	public ClickHandler(final Object target, final int kind, final Object value) {
		this.target = target;
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final void onClick(final View v) {
		// The kind picks the action and fixes what target and value must be. A listener built with
		// a kind that does not match its objects fails with ClassCastException on the tap, not
		// when it is built.
		switch (kind) {
			case 4: {
				final DraleRiaController.DraleRiaView view = (DraleRiaController.DraleRiaView) target;
				final Pair<String, FormController> form = view.controller().addEmailForm();
				// The row takes both halves of the pair that addEmailForm returns.
				view.addEmailRow((VerticalLayoutBuilder) value, form.first, form.second);
				break;
			}
			default:
				// An unknown kind is only found when the view is tapped.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}

package com.google.android.material.textfield;

import android.view.View;

import inputfields.InputFieldRow;

/**
 * The app's merged focus listeners of this name, one per kind: kind 5 tells an input row whether
 * its field has the focus.
 */
public final class d_2 implements View.OnFocusChangeListener {
	public final int kind;
	public final Object target;

	public d_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		switch (kind) {
			case 5:
				((InputFieldRow) target).focusState.setValue(hasFocus);
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}

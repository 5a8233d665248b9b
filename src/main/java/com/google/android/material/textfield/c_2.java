package com.google.android.material.textfield;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnorix.zendroid.views.ZenView;

/**
 * The app's merged click listeners of this name, one per kind: kind 4 calls the bank's support
 * line from the outage page.
 */
public final class c_2 implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public c_2(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View v) {
		switch (kind) {
			case 4:
				callSupport((ZenView) target);
				break;
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}

	/** Opens the dialler with the support number, "contact_us.phone_number_1". */
	public static void callSupport(final ZenView view) {
		final String phone = view.context.session.getString("contact_us.phone_number_1");
		view.context.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}

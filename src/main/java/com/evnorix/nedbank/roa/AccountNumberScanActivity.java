/*
 * Reuses the inherited BBAN capture behaviour and only supplies scan_account_layout as its layout
 * id.
 */
package com.evnorix.nedbank.roa;

import com.evnorix.zenorderlib.android.BBANCaptureActivity;

import app.config.LayoutIds;

public class AccountNumberScanActivity extends BBANCaptureActivity {

	@Override
	public final int getLayoutId() {
		return LayoutIds.scan_account_layout;
	}
}

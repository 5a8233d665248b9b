package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.ralvetia.BasePrepaidMeterController;
import app.ralvetia.MobileBeneficiariesController2;
import app.ralvetia.MobileBeneficiaryController;
import app.ralvetia.PrepaidBeneficiaryListController;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;

import java.io.Serializable;

import navigation.ResultCallback;

/**
 * A tap on an item of a list; {@code kind} says what it does: 6 opens the detail of one of the
 * client's meters, 7 of one of the client's saved mobile numbers; when the item was changed or
 * deleted the list loads again.
 */
public final class ItemActionListener implements View.OnClickListener {
	public final Object target;
	public final int kind;
	public final Object item;

	public ItemActionListener(final Object target, final int kind, final Object item) {
		this.target = target;
		this.kind = kind;
		this.item = item;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onClick(final View view) {
		// Each kind fixes the types of target and item. A kind that does not match them fails with
		// ClassCastException on the tap.
		switch (kind) {
			case 6: {
				final PrepaidBeneficiaryListController owner = (PrepaidBeneficiaryListController) target;
				final BasePrepaidMeterController detail = owner.createMeterController((PrepaidAccount) item);
				detail.startForResult(new ResultCallback<Serializable>() {
					@Override
					public void onResult(final Serializable result) {
						// Boolean.TRUE.equals is also false for a null or non-Boolean result, so
						// the list reloads only when the detail returns TRUE.
						if (Boolean.TRUE.equals(result)) {
							owner.reload();
						}
					}
				});
				return;
			}
			case 7: {
				final MobileBeneficiariesController2 owner = (MobileBeneficiariesController2) target;
				// Unlike kind 6, which lets the owner build the detail, this builds the detail
				// here with the owner's context.
				final MobileBeneficiaryController detail = new MobileBeneficiaryController(owner.getContext(), (CellularAccount) item);
				detail.startForResult(new ResultCallback<Serializable>() {
					@Override
					public void onResult(final Serializable result) {
						if (Boolean.TRUE.equals(result)) {
							owner.reload();
						}
					}
				});
				return;
			}
			default:
				// An unknown kind is only found when the item is tapped.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}

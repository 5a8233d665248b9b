package com.evnorix.nedbank.roa.controllers;

import android.view.View;

import app.bills.BaseBillController;
import app.bills.BillTransactionDetailController;

import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;

import java.io.Serializable;

import navigation.ResultCallback;

/**
 * A tap on a bill of the client's bills; {@code kind} says what it does: 8 opens the bill's detail
 * (where it is changed or deleted); when the bill was changed or deleted the list loads again.
 */
public final class BillClickListener implements View.OnClickListener {
	public final BaseBillController owner;
	public final int kind;
	public final Bill bill;

	public BillClickListener(final BaseBillController owner, final int kind, final Bill bill) {
		this.owner = owner;
		this.kind = kind;
		this.bill = bill;
	}

	@Override
	public final void onClick(final View view) {
		switch (kind) {
			case 8: {
				final BillTransactionDetailController detail = new BillTransactionDetailController(owner.getContext(), bill);
				detail.startForResult(new ResultCallback<Serializable>() {
					@Override
					public void onResult(final Serializable result) {
						// Only TRUE reloads. A null result, when the detail closed without a
						// change, and any other value leave the list as it is.
						if (Boolean.TRUE.equals(result)) {
							owner.reload();
						}
					}
				});
				return;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}

/*
 * Icon view placed beside a date form; it always draws the "ic_icodate" icon and keeps a reference
 * to its owning DateFormBase.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.controller.BaseScreenView;
import com.evnorix.nedbank.roa.views.IconView;

public final class DateIconView extends IconView {

	public final DateFormBase owner;

	public DateIconView(BaseScreenView view, String subTag, DateFormBase owner) {
		super(view, subTag);
		this.owner = owner;
	}

	@Override
	public final String getIconName() {
		return "ic_icodate";
	}
}

/*
 * Handles a beneficiary-details load when picking a phone notification recipient. A load error
 * resets the form. A beneficiary without a phone notification number gets an OK alert with a
 * translated message, followed by a form reset. A beneficiary with a number is selected and then
 * published through the form's selected value.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.text.TextUtils;

import beneficiary.DomesticBeneficiary;
import app.cache.CacheEntry;
import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import ui.controllers.AlertController;
import ui.controllers.ChildControllers;
import app.util.Encodings;

import java.nio.charset.Charset;

public final class PhoneBeneficiaryCallback extends ChildControllers.LoadObserver {

	public final BaseFormController form;

	public PhoneBeneficiaryCallback(BaseFormController form, ChildControllers owner, CacheEntry model) {
		owner.super(model);
		this.form = form;
	}

	@Override
	public final void onError(Exception exception) {
		super.onError(exception);
		form.resetForm();
	}

	@Override
	public final void onSuccess(Object result) {
		// The result is cast to DomesticBeneficiary, so any other result type throws
		// ClassCastException here.
		BeneficiaryDetails details = (DomesticBeneficiary) result;
		String phoneNotification = details.getPhoneNotification();
		Charset charset = Encodings.DEFAULT_CHARSET;
		// TextUtils.isEmpty treats both null and an empty string as having no phone number.
		if (TextUtils.isEmpty(phoneNotification)) {
			AlertController alert = AlertController.createWithType(form.getContext(), "general.ok");
			alert.setDetail(((SessionController) form.getContext()).texts.translate("select.phone.beneficiaries_no_phone"));
			form.show(alert);
			form.resetForm();
		} else {
			form.selectBeneficiary(details);
			form.selected.setValue(details);
		}
	}
}

/*
 * Handles the reply to a SWIFT code check. For the codes swiftCode.invalid and
 * swiftCode.doesNotMatchCountry, it stops loading, shows the error text and publishes status 3
 * with that code. Success publishes status 1. Both publish only while the controller's current
 * swiftCodeValue still equals, ignoring case, the code this callback was created with, so a reply
 * for a code the user has since changed is not published.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.TextBuilder;
import app.observable.Observables;
import app.webservice.ServiceErrorException;

public final class SwiftCodeCallback extends Observables.ResultCallback<EmptyResponse> {

	public final SwiftCodeHolder owner;
	/**
	 * The code this request checked; it is compared with the live field value before any status is
	 * published.
	 */
	public final String swiftCode;

	public SwiftCodeCallback(SwiftCodeHolder sch, LifecycleBinding lifecycle, ResultHolder<EmptyResponse> cache, String swiftCode) {
		lifecycle.super(cache);
		this.owner = sch;
		this.swiftCode = swiftCode;
	}

	/**
	 * Known ServiceErrorException codes are shown; any other error stops the loading state and is
	 * logged.
	 */
	@Override public final void onError(Exception error) {
		if (error instanceof ServiceErrorException) {
			ServiceErrorException exception = (ServiceErrorException) error;
			if (exception.hasErrorCode("swiftCode.invalid")) {
				showError("swiftCode.invalid");
			} else if (exception.hasErrorCode("swiftCode.doesNotMatchCountry")) {
				showError("swiftCode.doesNotMatchCountry");
			} else {
				owner.loading.setLoading(false);
				owner.owner.logError(error);
			}
		} else {
			owner.loading.setLoading(false);
			owner.owner.logError(error);
		}
	}

	@Override public final void onSuccess(EmptyResponse value) {
		// For example, a live value of "abcdzaj0" matches a swiftCode of "ABCDZAJ0". A null live
		// value publishes nothing.
		if (this.owner.owner.swiftCodeValue.getValue() != null && this.owner.owner.swiftCodeValue.getValue().equalsIgnoreCase(swiftCode)) {
			this.owner.owner.result.setValue(new SwiftCodeController.SwiftCodeStatus(1, swiftCode));
		}
	}

	/**
	 * The loading indicator stops and the error text shows even when the status is not published
	 * because the code has changed.
	 */
	public final void showError(String errorCode) {
		owner.loading.setLoading(false);
		((TextBuilder) owner.errorText.setFormattedText(errorCode)).setVisibility(View.VISIBLE);
		if (this.owner.owner.swiftCodeValue.getValue() != null && this.owner.owner.swiftCodeValue.getValue().equalsIgnoreCase(swiftCode)) {
			this.owner.owner.result.setValue(new SwiftCodeController.SwiftCodeStatus(3, errorCode));
		}
	}
}

package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.view.View;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.form.AccountFormController;

import payment.request.MobilePaymentRequest;

/**
 * The confirmation page of a payment to a mobile number: from which account, to whom and which
 * number, how much and the client's description; the one-time PIN when the gateway sent one; the
 * confirm button.
 */
public final class MobileTransferConfirmView extends PaymentFormView {

	public MobileTransferConfirmView(final MobileTransferController2 controller, final SessionViewFactory factory) {
		// The page's texts are read under "confirm" of the factory's path.
		super(factory.withPath("confirm"), controller);
		final MobilePaymentRequest request = controller.request;
		addRow("from", AccountFormController.describe(controller.account));
		addRow("recipient_name", request.getCustomerName());
		addRow("mobile_number", request.getPhoneNumber());
		addRow("amount", TransferInput.money(controller.getContext(), request.getCurrencySymbol(), request.getAmount()));
		// The description row appears only when the client gave a description.
		if (request.getDescriptionMe() != null) {
			addRow("my.description", request.getDescriptionMe());
		}
		// The PIN field appears only when verification is required. Digits are masked, and what is
		// typed goes into the verification task's otp value.
		if (controller.verificationTask.isRequired()) {
			addText("otp_sent");
			addField("otp", controller.verificationTask.otp, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}
		addButton("button_confirm", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// submit checks what was typed before anything is sent.
				controller.submit();
			}
		});
	}
}

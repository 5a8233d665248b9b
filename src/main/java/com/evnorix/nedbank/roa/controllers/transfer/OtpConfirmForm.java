package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.widget.EditText;

import app.binding.TextValue;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import inputfields.EditInputField;

import java.io.Serializable;

/**
 * The one-time PIN of a payment's confirmation: the input the client types the PIN sent to their
 * phone into, and the text of the button that confirms with it.
 */
public final class OtpConfirmForm implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The texts of the confirm button. */
	public static final class Handles implements Serializable {
		private static final long serialVersionUID = 1L;

		public String label;
	}

	/**
	 * The value is given by the caller, so the PIN typed here is read from wherever that value is
	 * held.
	 */
	public final PersistentValue<TextValue> otp;
	public final Handles handles = new Handles();

	public OtpConfirmForm(final PersistentValue<TextValue> otp) {
		this.otp = otp;
	}

	/** The PIN input, with the texts of the factory's path ("otp", "button_confirm_otp"). */
	public final EditInputField createPaymentView(final SessionViewFactory factory) {
		// The label is read only here, so handles.label stays null until the input has been
		// created.
		handles.label = factory.session.getString("button_confirm_otp");
		final EditInputField field = new EditInputField(factory);
		// This gives a number keypad with the typed digits masked.
		field.view.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		field.view.setSingleLine();
		field.setHintText("otp");
		// Binding to the shared value is what lets the confirmation read the typed PIN.
		field.bindValue(otp);
		return field;
	}
}

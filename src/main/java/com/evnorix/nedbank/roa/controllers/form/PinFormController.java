/*
 * Masked PIN text input limited to five characters. It rejects easily guessed PINs through a
 * validator added at construction.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.text.method.PasswordTransformationMethod;
import app.binding.TextBinding;
import numberinput.InputConfig;
import java.util.Arrays;
import validation.ValidationException;
import validation.Validator;

public final class PinFormController extends TextBinding {
    /**
     * Blocked five-digit values: every digit repeated five times, plus runs of consecutive digits
     * in either direction, including wrap-arounds such as 67890 and 09876.
     */
    public static final String[] FORBIDDEN_PINS = new String[]{
            "00000", "01234", "09876",
            "11111", "12345", "22222",
            "23456", "33333", "34567",
            "43210", "44444", "45678",
            "54321", "55555", "56789",
            "65432", "66666", "67890",
            "76543", "77777", "87654",
            "88888", "98765", "99999"
    };

    public PinFormController() {
        this.addValidator(new PinValidator(), -1);
    }

    @Override
    public final InputConfig getValueType() {
        final InputConfig config = new InputConfig(18,
                PasswordTransformationMethod.getInstance());
        config.addMaxLength(5);

        return config;
    }

    public final class PinValidator extends Validator {
        @Override
        public final void validate(Object arg) throws ValidationException {
            String pin = (String) arg;
            // Matches exactly only, so a PIN of a different length or with other characters passes
            // this check.
            if (Arrays.asList(FORBIDDEN_PINS).contains(pin)) {
                fail("", "validation.format_not_allowed");
                throw null;
            }
        }
    }
}
